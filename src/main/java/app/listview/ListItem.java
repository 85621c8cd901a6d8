package app.listview;

/**
 * Entry data shown by ItemAdapter. isNew and pro start false; only pro has a chainable setter.
 */
public class ListItem {

    public int order;
    public int level;
    public String label;
    public Class target;
    public boolean isNew = false;   // shows small "New" tag when true
    public boolean pro = false;     // shows small "Pro" tag inside list when true

    public ListItem(int order, int level, String label, Class target) {
        this.order = order;
        this.level = level;
        this.label = label;
        this.target = target;
    }

    /** chainable helper — marks item as Pro and returns itself for inline use */
    public ListItem markPro() {
        this.pro = true;
        return this;
    }
}
