/* Stand-in for the in-app payment service (billing): the outcome of a purchase. */
package unnamed;

public class PurchaseInfo {

    private final String productId;
    private final int status;

    public PurchaseInfo(String productId, int status) {
        this.productId = productId;
        this.status = status;
    }

    public String getProductId() {
        return productId;
    }

    public int getStatus() {
        return status;
    }
}
