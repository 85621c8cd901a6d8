package arduinoref;

/**
 * One Arduino function: its name, its category and the address of its online reference page.
 */
public class ArduinoItem {
    public String title;
    public ArduinoGroup group;
    public String url;

    public ArduinoItem(String title, ArduinoGroup group, String url) {
        this.title = title;
        this.group = group;
        this.url = url;
    }
}
