package valranex;

import java.util.Vector;

/**
 * The products on sale, one ProductEntry a SKU. The SKUs of recorded purchases are kept in the
 * RecordStore of the store's name (PurchaseRecordTask, PurchaseRestoreTask).
 */
final class ProductStore {

    final String name;
    private Vector entries = new Vector();

    ProductStore(String name) {
        this.name = name;
    }

    ProductEntry getEntry(String sku) {
        int index = indexOf(sku);
        return index < 0 ? null : (ProductEntry) entries.elementAt(index);
    }

    void addEntry(ProductEntry entry) {
        entries.addElement(entry);
    }

    int indexOf(String sku) {
        for (int i = 0; i < entries.size(); i++) {
            if (((ProductEntry) entries.elementAt(i)).sku.equals(sku)) {
                return i;
            }
        }
        return -1;
    }
}
