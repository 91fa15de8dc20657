/*
 * Main screen: a full-screen image whose tap checks ownership of either product, then shows a
 * premium toast or opens ContinueDialog. It sets up its own BillingProcessor instead of extending
 * BaseActivity. It also acts as the dialog's listener, turning each dialog button into a purchase
 * of one product id. Ownership is read back from the billing processor on each tap rather than
 * kept in a field.
 */
package com.cymenia.guidewolfmen32;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class MainAmongUS extends Activity implements ContinueDialog.Listener {
    private BillingProcessor bp;
    FrameLayout screenMain;
    ContinueDialog dialogContinue;

    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        public void onBillingInitialized() {
        }

        // Empty, because ownership is not stored here. The next tap on the screen queries bp
        // instead.
        public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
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

        try{

            /*
                root view
             */

            screenMain = new FrameLayout(this);
            FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            Drawable drawbanner_billing = Utils.assetDrawable(this, "main.png");
            screenMain.setBackground(drawbanner_billing);
            screenMain.setLayoutParams(paramsRoot);
            screenMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Either product counts as premium, and short-circuiting means the second id
                    // is checked only when the first is not owned.
                    if (checkPayIAP(Config.PRODUCT_ID_IAP) || checkPayIAP(Config.PRODUCT_ID_IAP_2)) {
                        Toast.makeText(MainAmongUS.this, "Version Premium", Toast.LENGTH_LONG).show();
                    } else {
                        showDialog();
                    }
                }
            });

            /*
                Add ContentView
             */
            setContentView(screenMain);
            // Runs after the content view is set. Until it does, bp is null and checkPayIAP cannot
            // be used.
            initBilling();
        }catch (Exception e){}


    }

    private void initBilling() {
        bp = new BillingProcessor(this, Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
    }

    private void showToastMsg(String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(MainAmongUS.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean checkPayIAP(String idIAP) {
        return bp.isPurchased(idIAP);
    }

    /**
     * pay in-app item with id iap
     */

    public void paymentIAP(String idIAP) {
        bp.purchase(MainAmongUS.this, idIAP);
    }
    private void showDialog() {
        // A new dialog is built on every tap, and the field keeps only the latest one, which is
        // the one close dismisses.
        dialogContinue = new ContinueDialog(MainAmongUS.this);
        dialogContinue.setCanceledOnTouchOutside(false);
        dialogContinue.setListener(this);
        // The transparent window background lets only the panel's asset image show, instead of the
        // default dialog frame.
        dialogContinue.getWindow().setBackgroundDrawableResource(android.R.color.transparent );
        dialogContinue.getWindow().getAttributes().windowAnimations =  android.R.style.Animation_Dialog;
        dialogContinue.show();

    }
    /**
     * ContinueDialog has already dismissed itself before calling close, so this is a second
     * dismiss of the same dialog.
     */
    public void close() {
        dialogContinue.dismiss();
    }
    public void buyFreeTrial(){
        paymentIAP(Config.PRODUCT_ID_IAP);
    }
    public void buyMonth(){
        paymentIAP(Config.PRODUCT_ID_IAP_2);
    }

}
