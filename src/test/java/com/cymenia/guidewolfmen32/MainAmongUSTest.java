package com.cymenia.guidewolfmen32;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.PlayStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainAmongUSTest {

    /** The unpaid store, recording which products are asked for. */
    static class RecordingStore extends PlayStore {
        /**
         * SKUs in the order buy was called, one entry per buy intent.
         */
        final List<String> asked = new ArrayList<>();

        @Override
        protected Bundle buy(String sku, String type) {
            asked.add(sku);
            // Defers to the parent, so every request is still refused.
            return super.buy(sku, type);
        }
    }

    private MainAmongUS open(PlayStore store) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the library's purchase history loads in step
        store.install(RuntimeEnvironment.getApplication());
        MainAmongUS main = Robolectric.buildActivity(MainAmongUS.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private ContinueDialog paywall(MainAmongUS main) {
        main.screenMain.performClick();
        // Casts whatever dialog was shown last; if the tap showed none, this yields null.
        return (ContinueDialog) ShadowDialog.getLatestDialog();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // With a text given, the view is read as a TextView, so text only suits TextView types;
        // null text matches any view of the type.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        // Searches depth first in child order and returns the first match, so with several matches
        // the earliest in the tree wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tapWhileUnpaidOpensPaywallThatIgnoresBack() {
        ContinueDialog dialog = paywall(open(new PlayStore()));
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertTrue(find(root, TextView.class, "Unlock All Mod AMONG US \nUnlock 100 Skin AmongUS,Remove ADS") != null);
        assertTrue(find(root, TextView.class, "3 days free") != null);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void tapWhileOwnedShowsPremium() {
        MainAmongUS main = open(new OwnedStore(Config.PRODUCT_ID_IAP_2));
        main.screenMain.performClick();
        assertEquals("Version Premium", ShadowToast.getTextOfLatestToast());
        // No dialog at all was shown, so owning the product skips the paywall.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachBuyButtonAsksForItsProductAndEndsInBuyError() {
        RecordingStore store = new RecordingStore();
        ContinueDialog dialog = paywall(open(store));
        View root = dialog.getWindow().getDecorView();
        ((View) find(root, TextView.class, "TRY FOR FREE").getParent()).performClick();
        ((View) find(root, TextView.class, "1 MONTH $14.99").getParent()).performClick();
        // Runs queued main-thread work so both refusals have shown their toasts.
        ShadowLooper.idleMainLooper();
        // Click order gives the list order: the free-trial button asks for PRODUCT_ID_IAP, the
        // one-month button for PRODUCT_ID_IAP_2.
        assertEquals(List.of(Config.PRODUCT_ID_IAP, Config.PRODUCT_ID_IAP_2), store.asked);
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void closeImageDismissesPaywall() {
        MainAmongUS main = open(new PlayStore());
        Dialog dialog = paywall(main);
        // With no text, find returns the first ImageView in the dialog, which here is the close
        // image.
        find(dialog.getWindow().getDecorView(), ImageView.class, null).performClick();
        assertFalse(dialog.isShowing());
    }
}
