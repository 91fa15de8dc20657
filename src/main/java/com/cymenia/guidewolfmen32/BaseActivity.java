/*
 * Creates a BillingProcessor in onCreate and offers purchase and ownership checks by product id to
 * subclasses and callers. The shared billing handler sets isPurchased when a purchase completes
 * and shows a short toast on any billing error. Every billing method uses bp, so none may be
 * called before onCreate has run.
 */
package com.cymenia.guidewolfmen32;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class BaseActivity extends Activity {
    private BillingProcessor bp;
    protected Activity mActivity;
    /**
     * Reset to false in every onCreate, and only onProductPurchased sets it to true, so it
     * reflects a purchase made during this activity instance, not earlier ones.
     */
    protected boolean isPurchased = false;

    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        public void onBillingInitialized() {
        }

        public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
            try {
                isPurchased = true;
            } catch (Exception e) {

            }
        }

        public void onBillingError(int errorCode, @Nullable Throwable error) {
            showToastMsg("Buy Error");
        }

        public void onPurchaseHistoryRestored() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        isPurchased = false;
        initBilling();
    }

    /*
       init Inapp
     */

    private void initBilling() {
        bp = new BillingProcessor(this, Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
    }


    private void showToastMsg(String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean checkPayIAP(String idIAP) {
        return bp.isPurchased(idIAP);
    }

    public boolean checkPaySUB(String idSUB) {
        return bp.isSubscribed(idSUB);
    }

    /**
     * pay in-app item with id iap
     */

    public void paymentIAP(String idIAP) {
        bp.purchase(mActivity, idIAP);
    }

    /**
     * pay subscribe item
     */

    public void paymentSUB(String idSUB) {
        bp.subscribe(mActivity, idSUB);
    }


    /**
     * get a class by name, or null if it is not found
     */

    public Class<?> getClass(String name) {
        // Returns null instead of throwing when the name cannot be resolved, so callers must check
        // for null.
        Class<?> classType = null;
        try {
            classType = Class.forName(name);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return classType;
    }


    public void iAPFreeClick(){
        paymentIAP(Config.PRODUCT_ID_IAP);
    }

    public void iAPSubClick() {
        // Buys the second one-time product through paymentIAP, the same path as iAPFreeClick, not
        // through paymentSUB.
        paymentIAP(Config.PRODUCT_ID_IAP_2);
    }


}
