/*
 * Stand-in for the in-app payment service (billing), which no registry serves: it lets the game's
 * purchase flow run and sells nothing. Every purchase answers unpaid; only a test's own call to
 * setPurchaseStatus makes it answer otherwise.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

public class PaymentManager {

    private PaymentListener listener;
    // Unpaid: neither 0 nor 2, the statuses that grant a purchase
    private int purchaseStatus = 1;

    public PaymentManager(MIDlet midlet) throws PaymentException {
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    /** True unless the system property payment.available is "false". */
    public boolean isAvailable() {
        return !"false".equals(System.getProperty("payment.available"));
    }

    public void install() throws ConnectionNotFoundException {
        throw new ConnectionNotFoundException("no payment component to install from");
    }

    public void requestProductData(final String[] skus) throws PaymentException {
        new Thread() {
            public void run() {
                ProductInfo[] products = new ProductInfo[skus.length];
                for (int i = 0; i < skus.length; i++) {
                    products[i] = new ProductInfo(skus[i]);
                }
                listener.productDataReceived(products);
            }
        }.start();
    }

    public void purchaseProduct(final String sku) throws PaymentException {
        final int status = purchaseStatus;
        new Thread() {
            public void run() {
                listener.purchaseCompleted(new PurchaseInfo(sku, status));
            }
        }.start();
    }

    /** For tests only: the status that the following purchases answer with. */
    public void setPurchaseStatus(int status) {
        purchaseStatus = status;
    }
}
