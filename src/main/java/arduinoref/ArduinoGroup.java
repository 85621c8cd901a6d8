package arduinoref;

/**
 * A category of the Arduino function reference; start is the list index of its first entry.
 */
public class ArduinoGroup {
    public String name;
    public int start;

    public ArduinoGroup(String name, int start) {
        this.name = name;
        this.start = start;
    }
}
