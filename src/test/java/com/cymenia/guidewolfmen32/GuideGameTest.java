package com.cymenia.guidewolfmen32;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.android.vending.PlayStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideGameTest {

    private GuideGame launch(PlayStore store) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the library's purchase history loads in step
        Application app = RuntimeEnvironment.getApplication();
        // The store must be registered before the activity is built, so that any bind to the
        // billing service made during setup reaches it.
        store.install(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Guards that the manifest's launcher entry still names GuideGame, so these tests start
        // what a phone would start.
        assertEquals(GuideGame.class.getName(), intent.getComponent().getClassName());
        GuideGame guide = Robolectric.buildActivity(GuideGame.class, intent).setup().get();
        // Runs work the activity queued during setup before any test inspects it.
        ShadowLooper.idleMainLooper();
        return guide;
    }

    @Test
    public void startShowsPlayAfterTwoSeconds() {
        GuideGame guide = launch(new PlayStore());
        assertEquals(View.GONE, guide.btn_play.getVisibility());
        // Play stays hidden until two seconds of looper time pass.
        shadowOf(guide.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, guide.btn_play.getVisibility());
    }

    @Test
    public void playOpensMainScreenWithoutAnimation() {
        GuideGame guide = launch(new PlayStore());
        shadowOf(guide.getMainLooper()).idleFor(Duration.ofSeconds(2));
        guide.btn_play.performClick();
        assertTrue(guide.isFinishing());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainAmongUS.class.getName(), next.getComponent().getClassName());
        // Equality on the flags fails if any other flag is set as well.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
    }

    @Test
    public void unpaidOwnsNothingAndPurchaseEndsInBuyError() {
        GuideGame guide = launch(new PlayStore());
        assertFalse(guide.checkPayIAP(Config.PRODUCT_ID_IAP));
        assertFalse(guide.checkPaySUB(Config.PRODUCT_ID_IAP_2));
        guide.iAPSubClick();
        // Lets queued main-thread work run so the refusal's toast has appeared.
        ShadowLooper.idleMainLooper();
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isPurchased);
    }

    @Test
    public void purchaseReportedByStoreSetsPurchased() {
        GuideGame guide = launch(new OwnedStore(Config.PRODUCT_ID_IAP));
        guide.paymentIAP(Config.PRODUCT_ID_IAP);
        assertTrue(guide.isPurchased);
        assertTrue(guide.checkPayIAP(Config.PRODUCT_ID_IAP));
    }

    @Test
    public void getClassFindsClassByNameOrNull() {
        GuideGame guide = launch(new PlayStore());
        assertEquals(MainAmongUS.class, guide.getClass(MainAmongUS.class.getName()));
        // A name that resolves to no class yields null instead of an exception.
        assertNull(guide.getClass("com.cymenia.guidewolfmen32.MainAward"));
    }
}
