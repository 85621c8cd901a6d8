package app.dialog;

/**
 * Receives a dialog's answer: its text (if any) and the code of the button pressed.
 */
public interface ResultListener {
    void onResult(String text, int code);
}
