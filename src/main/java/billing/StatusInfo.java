package billing;

/**
 * Pairs a text key with an integer code; the constructor's msg is stored as key.
 */
public class StatusInfo {

   public String key;

   public int code;

    public StatusInfo(String msg, int code) {
        this.key = msg;
        this.code = code;
    }
}
