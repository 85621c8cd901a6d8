package billing;

public class ProductInfo {

        public String productId;
        public String description;
        public String name;
        public boolean purchased;
        public boolean visible;
        public String price;

       public ProductInfo(String nameStr, String productIdStr, String description, boolean purchased)
       {
           this.name = nameStr;
           this.productId = productIdStr;
           this.description = description;
           this.purchased = purchased;
           this.price = "";
           this.visible = true;
       }

       public ProductInfo hide()
       {
           visible = false;
           return this;
       }

}
