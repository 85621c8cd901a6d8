package core;

import com.norritec.aldador.Myapp;

/**
 * Start-up setup of the application: makes the app's working folders.
 */
public class AppSetup {
    public static void apply(Myapp app) {
        app.getSharePath();
        app.getWorkFolder();
    }
}
