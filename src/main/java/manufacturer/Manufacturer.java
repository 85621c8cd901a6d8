package manufacturer;

/**
 * One row of table mfg: ID (-1 for a row not yet inserted), NAME, DESC (products) and WEBSITE.
 */
public class Manufacturer {
    private final int id;
    private String name;
    private String product;
    private String website;

    public Manufacturer(int id, String name, String product, String website) {
        this.id = id;
        this.name = name;
        this.product = product;
        this.website = website;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProduct() {
        return product;
    }

    public String getWebsite() {
        return website;
    }

    public void update(String name, String product, String website) {
        this.name = name;
        this.product = product;
        this.website = website;
    }
}
