/*
 * Checked I/O exception that passes a message, a cause, or both straight to IOException.
 */
package app.io;

import java.io.IOException;

public final class AppIoException extends IOException {
    public AppIoException(String message) {
        super(message);
    }

    public AppIoException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppIoException(Throwable cause) {
        super(cause);
    }
}
