/*
 * Plain data for one menu row: an id, icon resource, title and target activity class, with the NEW
 * flag false until set.
 */
package app.menu2;

public class MenuItem2 {
    public int id;
    public int iconResId;
    public String title;
    public Class targetActivity;
    public boolean isNew;

    public MenuItem2(int id, int iconResId, String title, Class targetActivity) {
        this.id = id;
        this.iconResId = iconResId;
        this.title = title;
        this.targetActivity = targetActivity;
        this.isNew = false;
    }
}
