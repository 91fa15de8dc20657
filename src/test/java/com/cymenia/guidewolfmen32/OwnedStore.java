/*
 * Builds on the unpaid PlayStore by overriding only its two hooks, so billing support, product
 * details and consuming still behave as on an empty store.
 */
package com.cymenia.guidewolfmen32;

import android.os.Bundle;

import com.android.vending.PlayStore;
import com.anjlab.android.iab.v3.Constants;

/** A store, among the tests alone, on which one product is owned: it lists it and answers its buy intent with ITEM_ALREADY_OWNED. */
class OwnedStore extends PlayStore {
    private final String product;

    OwnedStore(String product) {
        this.product = product;
    }

    @Override
    protected Bundle owned(String type) {
        Bundle bundle = super.owned(type);
        // Only "inapp" queries list the product; a "subs" query still comes back empty.
        if (type.equals("inapp")) {
            bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").add(product);
            bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST").add("{\"productId\":\"" + product + "\",\"purchaseToken\":\"token\"}");
            bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").add("");
        }
        return bundle;
    }

    @Override
    protected Bundle buy(String sku, String type) {
        // Any other SKU is refused with BILLING_UNAVAILABLE, as in the parent.
        return response(sku.equals(product) ? Constants.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED : Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
    }
}
