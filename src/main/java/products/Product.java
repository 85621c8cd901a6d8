/*
 * One list entry with title, description, activity class and position. The pro and updateAvailable
 * flags default to false; enablePro sets pro and returns this for chaining.
 */
package products;

public class Product {
    final String TAG="EECAL";
    public String title;
    public String description;
    public String note;
    public Class activityClass;
    public int position;
    public boolean pro;
    public boolean updateAvailable;

   public Product(String title,String description,Class cls,int position)
   {
       this.title=title;
       this.description=description;
       this.note="";
       this.activityClass=cls;
       this.position=position;
   }

   public Product enablePro()
   {
       pro=true;
       return this;
   }
}
