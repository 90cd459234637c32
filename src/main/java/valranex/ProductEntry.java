package valranex;

import unnamed.ProductInfo;

/** A product on sale: its SKU, and its data once the payment API has sent it. */
final class ProductEntry {
    String sku;
    ProductInfo info;
}
