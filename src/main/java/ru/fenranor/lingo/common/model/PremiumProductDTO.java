/*
 * Holder for one billing product's details, passed from the product list to the purchase call.
 */
package ru.fenranor.lingo.common.model;

import com.android.billingclient.api.ProductDetails;

public class PremiumProductDTO {
    private final ProductDetails skuDetails;

    public PremiumProductDTO(ProductDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public ProductDetails getSkuDetails() {
        return skuDetails;
    }
}
