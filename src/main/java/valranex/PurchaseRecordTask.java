/*
 * Appends one purchased SKU as a record in the RecordStore named after the product store, on its
 * own thread when started, then calls back.
 */
package valranex;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** Records a purchased SKU in the product store's RecordStore, then runs done when there is one. */
final class PurchaseRecordTask extends Thread {

    private final ProductStore store;
    private final String sku;
    private final Runnable done;

    PurchaseRecordTask(final ProductStore store, final String sku, final int storeIndex, final Runnable done) {
        this.store = store;
        this.sku = sku;
        this.done = done;
    }

    public final void run() {
        try {
            // Passing true creates the store on the first purchase.
            RecordStore records = RecordStore.openRecordStore(store.name, true);
            byte[] data = sku.getBytes();
            records.addRecord(data, 0, data.length);
            records.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println("Exception in recording purchase " + e);
        }
        // done runs after a failed write as well, so the caller hears back either way.
        if (done != null) {
            done.run();
        }
    }
}
