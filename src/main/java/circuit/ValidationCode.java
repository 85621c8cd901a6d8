/*
 * Enumerates the outcomes of a circuit check, each with a fixed numeric code and message plus a
 * detail string naming the offending node or element.
 */
package circuit;

public enum ValidationCode {
  VALID_OK(0, "Circuit is OK"),
  ERR_UNCONNECT_PIN(1, "Unconnect pin is found"),
  ERR_NO_GND(2, "No GND error"),
  ERR_UNKNOWN_CONTROLLED_NODENAME(3, "Unknown controlled node name is found"),
  ERR_UNKNOWN_CONTROLLED_VOLTAGE_SOURCE_NAME(4, "Unknown controlled voltage source name is found"),
  ERR_ISOLATED_NET(5, "Isolated net name");

  private final int code;
  private final String message;
  /**
   * Mutable on a shared constant, so every holder of that constant sees the last value set.
   */
  private String errNodeOrComp;//  only set value when when err found


  ValidationCode(int code, String message) {
    this.code = code;
    this.message = message;
    this.errNodeOrComp = "";
  }

  public static ValidationCode noError() {
    return VALID_OK;
  }

  public int getCode() {
    return code;
  }
  public String getMessage() {
    return message;
  }
  public String get_errNodeOrComp() {
    return errNodeOrComp;
  }

  /**
   * Every constant except VALID_OK counts as an error.
   */
  public boolean is_error() {
    return this != VALID_OK;
  }

  public void set_errNodeOrComp(String errNodeOrComp) {
    this.errNodeOrComp = errNodeOrComp;
  }
}
