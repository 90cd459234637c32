/*
 * Rebuilds the product store's entries from the SKUs that PurchaseRecordTask saved. Each record is
 * read back as a string, and done is called when the loop ends, even after a storage error.
 */
package valranex;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** Adds an entry to the product store for each recorded purchase it lacks, then runs done. */
final class PurchaseRestoreTask extends Thread {

    private final ProductStore store;
    private final Runnable done;

    PurchaseRestoreTask(final ProductStore store, final Runnable done) {
        this.store = store;
        this.done = done;
    }

    public final void run() {
        try {
            RecordStore records = RecordStore.openRecordStore(store.name, true);
            RecordEnumeration skus = records.enumerateRecords(null, null, false);
            while (skus.hasNextElement()) {
                // Decoded with the default encoding, the same one getBytes used when the SKU was
                // recorded.
                String sku = new String(skus.nextRecord());
                // A SKU recorded twice, or one already on sale, adds no second entry.
                if (store.getEntry(sku) == null) {
                    ProductEntry entry = new ProductEntry();
                    entry.sku = sku;
                    store.addEntry(entry);
                }
            }
            skus.destroy();
            records.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println("Exception in restoring purchases " + e);
        }
        // There is no null check here, so done must be given.
        done.run();
    }
}
