package valranex;

import unnamed.PaymentException;

/** Asks the payment API to buy a SKU; the answer comes to SlotMachineMania.purchaseCompleted. */
final class PurchaseTask extends Thread {

    private final SlotMachineMania midlet;
    private final String sku;

    PurchaseTask(final SlotMachineMania midlet, final String sku) {
        this.midlet = midlet;
        this.sku = sku;
    }

    public final void run() {
        try {
            SlotMachineMania.getPaymentApi(midlet).purchaseProduct(sku);
        } catch (PaymentException e) {
            e.printStackTrace();
        }
    }
}
