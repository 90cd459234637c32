/* Stand-in for the in-app payment service (billing): what it answers its caller with. */
package unnamed;

public interface PaymentListener {

    void productDataReceived(ProductInfo[] products);

    void purchaseCompleted(PurchaseInfo purchaseInfo);
}
