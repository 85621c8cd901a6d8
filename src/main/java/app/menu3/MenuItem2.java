/*
 * Holds one menu entry: its number, image, title, target activity class and the badge flags that
 * MenuAdapter reads. markNew and withOrder return the same object, so they can be chained after
 * the constructor.
 */
package app.menu3;

public class MenuItem2 {
    public int number;
    public int imageResource;
    public String title;
    
    public boolean preview;
    public boolean pro;
    public boolean isNew;
    public boolean hasUpdate;
    public boolean isUltra;
    public Class activityClass;
    public String description;
    public int order;

    public MenuItem2(int number, int resource, String title, Class cls) {
        this.number = number;
        this.imageResource = resource;
        this.title = title;
        this.activityClass= cls;

    }

    public MenuItem2 markNew() {
        this.isNew = true;
        return this;
    }

    public MenuItem2 withOrder(int ord) {
        this.order = ord;
        return this;
    }
}
