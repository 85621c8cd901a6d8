package core;

import com.norritec.aldador.Myapp;

/**
 * Holds the application for the start screen's managers.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private Myapp app;

    public static AppManager get() {
        return instance;
    }

    public void init(Myapp app) {
        this.app = app;
    }
}
