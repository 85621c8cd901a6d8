package pb;

/**
 * One app in the other-apps list: its icon, name, description and store URL.
 */
public class AppItem {
    public int icon;
    public String name;
    public String desc;
    public String url;

    public AppItem(int icon, String name, String desc, String url) {
        this.icon = icon;
        this.name = name;
        this.desc = desc;
        this.url = url;
    }
}
