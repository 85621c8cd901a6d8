/*
 * Plain mutable record of a product's id, name, description and purchase state, with a price that
 * starts empty and a visibility flag that starts true until hide clears it.
 */
package billing;

public class ProductDetails {

        public String productId;
        public String description;
        public String name;
        public boolean purchased;
        public boolean visible;
        public String price;

       public ProductDetails(String nameStr, String productIdStr, String description, boolean purchased)
       {
           this.name = nameStr;
           this.productId = productIdStr;
           this.description = description;
           this.purchased = purchased;
           this.price = "";
           this.visible = true;
       }

       /**
        * Returns this, so it can be chained right after the constructor.
        */
       public ProductDetails hide()
       {
           visible = false;
           return this;
       }

}
