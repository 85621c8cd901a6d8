package app.dialog;

/**
 * A generic, immutable object used to encapsulate the result of an operation.
 * Uses integer codes (0=Success, non-zero for specific errors) for fixed error identification.
 *
 * @param code   The error code (0 for SUCCESS_CODE, non-zero for failure).
 * @param detail The detail value (0 on success).
 * @param data   The result data on success, or null on failure.
 */
public class OperationResult {

    /**
     * Code 0 is the only success marker; error() rejects 0, so a failure can never read as
     * success.
     */
    private final int code;
    private final int detail;
    private final Object data;

    // --- Constructor (Private) ---
    private OperationResult(int code, int detail, Object data) {
        this.code = code;
        this.detail = detail;
        this.data = data;
    }

    // --- Static Factory Methods ---

    /**
     * Creates a failed result object using integer codes.
     * @param code The error code (must be non-zero).
     * @param detail The detail value associated with the error.
     * @return A new failure OperationResult object.
     */
    public static OperationResult error(int code, int detail) {
        if (code == 0) {
            throw new IllegalArgumentException("Error code cannot be 0 (SUCCESS_CODE).");
        }
        return new OperationResult(code, detail, null);
    }

    /**
     * Creates a successful result object containing the result data.
     * The code and the detail are always set to 0.
     * @param data The successful result data.
     * @return A new success OperationResult object.
     */
    public static OperationResult success(Object data) {
        // success(null) is still a success, so null data alone does not mean failure; check
        // isSuccess().
        return new OperationResult(0, 0, data);
    }

    // --- Getters ---
    public Object getData() {
        return data;
    }

    /**
     * No getter exposes code itself; callers see only success or failure plus detail.
     */
    public int getDetail() {
        return detail;
    }

    /**
     * Checks if the operation was successful (i.e., the error code is 0).
     * @return true if the operation was successful, false otherwise.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
