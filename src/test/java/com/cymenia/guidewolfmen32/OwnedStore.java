package com.cymenia.guidewolfmen32;

import android.os.Bundle;

import com.android.vending.PlayStore;

/** A store, among the tests alone, on which one product is owned: it lists it and answers its buy intent with ITEM_ALREADY_OWNED. */
class OwnedStore extends PlayStore {
    private final String product;

    OwnedStore(String product) {
        this.product = product;
    }

    @Override
    protected Bundle owned(String type) {
        Bundle bundle = super.owned(type);
        if (type.equals("inapp")) {
            bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").add(product);
            bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST").add("{\"productId\":\"" + product + "\",\"purchaseToken\":\"token\"}");
            bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").add("");
        }
        return bundle;
    }

    @Override
    protected Bundle buy(String sku, String type) {
        return response(sku.equals(product) ? 7 : BILLING_UNAVAILABLE);
    }
}
