/*
 * Runs once earlier purchases have been restored. It marks the MIDlet ready, so later
 * purchaseCompleted calls are handled at once, and replays any purchase queued before then.
 */
package valranex;

final class RestorePurchasesTask
        implements Runnable {
    private final SlotMachineMania midlet;

    RestorePurchasesTask(final SlotMachineMania m) {
        super();
        midlet = m;
    }

    public final void run() {
        SlotMachineMania.setPurchaseReady(midlet, true);
        if (SlotMachineMania.getPendingPurchase(midlet) != null) {
            midlet.handlePurchase(SlotMachineMania.getPendingPurchase(midlet));
        }
        midlet.requestRender("purchases estored");
    }
}
