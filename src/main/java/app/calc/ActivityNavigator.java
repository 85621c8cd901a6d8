/*
 * Starts a target activity whose class name and launching Context method both come at run time
 * from literal strings or CipherUtils.fetchName, then calls that method through reflection.
 * launchActivity and launchAndReport share the same launch steps. launchAndReport first hands a
 * fixed array of encoded titles, together with the caller's flag, Result and ItemList, to the
 * TutorialData singleton. When the launch throws, each method looks up a static method of this
 * class by a name from fetchName and calls it with the same five arguments. processSelection flags
 * the item when the tag is checked and the item is enabled.
 */
package app.calc;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;

import app.util.CipherUtils;

public abstract class ActivityNavigator {
    public static void launchActivity(Context context, String flag, Result res, ItemList item, ItemTag itm) {
        try {
            // The class name is passed to Class.forName as written; if no class matches,
            // ClassNotFoundException sends control to the fallback.
            Class<?> target = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent i = new Intent(context, target);
            Result rec = new Result();
            // fetchName fills rec instead of returning a value, and rec.getText() then gives the
            // name of a Context method taking a single Intent.
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", rec);
            Method m = Context.class.getMethod(rec.getText(), Intent.class);
            // Any failure in the lookup or the call, including an exception thrown inside the
            // invoked method, lands in the catch below.
            m.invoke(context, i);
        } catch (Exception e) {
            // fall back to another entry point of this class, resolved by name
            try {
                Result rec = new Result();
                CipherUtils.fetchName("962==iH172UQnR", "4", rec);
                // The parameter types must match the target's signature exactly, or
                // getDeclaredMethod throws NoSuchMethodException.
                Method m1 = ActivityNavigator.class.getDeclaredMethod(rec.getText(), Context.class, String.class, Result.class, ItemList.class, ItemTag.class);
                // The receiver is null, so the resolved method must be static.
                m1.invoke(null, context, flag, res, item, itm);
            } catch (Exception e1) {
                // Fallback failures are only printed, and the caller gets no signal that nothing
                // was launched.
                e1.printStackTrace();
            }
        }
    }

    public static void launchAndReport(Context context, String flag, Result res, ItemList item, ItemTag itm) {
        TutorialData ts = TutorialData.getInstance();
        String[] titles = {"616==mEvKsMe5HjnyCjkdCZpBXFal9ip5MbeBHjrCtRu58Z614ZKpW", "458==oCzMqQg3LllcEhofADrZBHyp1gt7KfgZLlpGvPy76D614ZKpW", "635==lExJsOd5JinaBjmcCBoBZEan8ir4MddBJirEsRw48B614ZKpW", "244==kAyIoPc1KhjbAfnbYCnXADwo7es3IecXKhnFrNx34C614ZKpW", "928==oHwMvNg8IlqzEmlfFArEYHdm1lq7PcgEIluDvUv71A614ZKpW"};
        // applyResult runs before the launch attempt, so its effect stays even when both the
        // launch and the fallback fail.
        ts.applyResult(flag, titles, res, item);

        try {
            Class<?> target = Class.forName("953==TIwIvExlYBdp6lt2PfbELguGqUy21D614ZKpW");
            Intent i = new Intent(context, target);
            Result rec = new Result();
            CipherUtils.fetchName("645==Vk4qshuX7DHVsilW9g172UQnR", "3", rec);
            Method m = Context.class.getMethod(rec.getText(), Intent.class);
            m.invoke(context, i);
        } catch (Exception e) {
            // fall back to another entry point of this class, resolved by name
            try {
                Result rec = new Result();
                // The only difference from launchActivity is the encoded name used to find the
                // fallback method.
                CipherUtils.fetchName("389==fB172UQnR", "4", rec);
                Method m1 = ActivityNavigator.class.getDeclaredMethod(rec.getText(), Context.class, String.class, Result.class, ItemList.class, ItemTag.class);
                m1.invoke(null, context, flag, res, item, itm);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public static void processSelection(Context context, String flag, Result res, ItemList item, ItemTag itm) {
        char[] chars = flag.toCharArray();
        if (itm.checked && item.isEnabled()) {
            item.setFlagged(true);
        }
    }
}
