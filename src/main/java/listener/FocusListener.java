package listener;

/**
 * Told by the on-screen keypads when their field takes focus, so the screen can hide the system
 * keyboard.
 */
public interface FocusListener {
    void dismissKeyboard();
}
