package listener;

/**
 * Told by an on-screen keypad when its field gains focus and the keypad shows.
 */
public interface FocusListener {
    void onKeyboardShown();
}
