/* Stand-in for the in-app payment service (billing): a product's data. It has no catalogue, so a product is known by its SKU alone. */
package unnamed;

public class ProductInfo {

    private final String sku;

    public ProductInfo(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return "Product " + sku;
    }

    public String getPrice() {
        return "unpriced";
    }
}
