/*
 * Checked exception that carries only a message string.
 */
package app.dialog;

public class DialogException extends Exception {
    public DialogException(String message) {
        super(message);
    }
}
