/*
 * Static helpers that report the licence state through the shared TutorialData singleton:
 * isUnlocked and isLocked both come from its rule R check, and each getMode method turns that
 * check into 0 when unlocked and 3 otherwise. None of these methods reads the app argument.
 */
package app.calc;

import com.norritec.aldador.Myapp;

public abstract class DeviceUtils
{
    public static final double SQRT_2 = Math.sqrt(2.0);
    public static final double SQRT_0_6 = Math.sqrt(0.6);

    public static int getModeA(Myapp app) {
        return isUnlocked(app) ? 0 : 3;
    }

    public static int getModeB(Myapp app) {
        return isUnlocked(app) ? 0 : 3;
    }

    public static int getModeC(Myapp app) {
        return isUnlocked(app) ? 0 : 3;
    }

    public static int getModeD(Myapp app) {
        return isUnlocked(app) ? 0 : 3;
    }

    public static boolean isLocked(Myapp app) {
        return !TutorialData.getInstance().checkRuleR();
    }

    public static boolean isUnlocked(Myapp app) {
        return TutorialData.getInstance().checkRuleR();
    }


    /**
     * Returns a constant false, whatever the licence state.
     */
    public static boolean isEnabled() {
        return false;
    }
}
