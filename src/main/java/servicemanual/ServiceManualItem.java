package servicemanual;

/** One repair manual: device name, a note, the manual's PDF URL, the maker's support page, and the section it opens. */
public class ServiceManualItem {
    public final String name;
    public final String desc;
    private final String manualUrl;
    private final String webUrl;
    public String section = "";

    public ServiceManualItem(String name, String desc, String manualUrl, String webUrl) {
        this.name = name;
        this.desc = desc;
        this.manualUrl = manualUrl;
        this.webUrl = webUrl;
    }

    /** Marks this item as the first of a section, shown under the given header. */
    public ServiceManualItem withSection(String section) {
        this.section = section;
        return this;
    }

    public String getManualUrl() {
        return manualUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
