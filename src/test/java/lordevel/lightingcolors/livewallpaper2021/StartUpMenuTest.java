/*
 * Robolectric tests of the start-up menu: which screen each button opens and whether an ad step
 * comes first. They also cover how the banner and native slots fall back when the stubbed ad SDKs
 * answer "no fill", and how a native ad handed to the AdLoader stub is bound into its layout.
 * AdConfig and AdManager hold static state that all tests share, so each test sets the values it
 * relies on. BUTTONS and SCREENS are paired by index, so they must keep the same length and order.
 */
package lordevel.lightingcolors.livewallpaper2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;

import d.e.b.b.e.a.a5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.ads.AdConfig;
import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class StartUpMenuTest {

    static final int[] BUTTONS = {R.id.btn_preview, R.id.btn_setting, R.id.btn_background};
    static final List<Class<? extends Activity>> SCREENS = List.of(Border_Light_Preview_Activity.class, Border_Light_Setting_Activity.class, Border_Light_Set_Bg_Activity.class);

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call checks a new
     * start; the menu must also be finishing itself.
     */
    static void assertOpens(Activity menu, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void eachButtonOpensItsScreenWithoutAd() {
        // With the frequency at its largest value the test expects every click to open its screen
        // at once, with no toast.
        AdConfig.adFrequency = Integer.MAX_VALUE;
        AdConfig.adNotice = "";
        // A fresh menu is built for each button because each click finishes the menu it was made
        // on.
        for (int i = 0; i < BUTTONS.length; i++) {
            Border_Light_StartUp_Activity menu = Robolectric.buildActivity(Border_Light_StartUp_Activity.class).setup().get();
            menu.findViewById(BUTTONS[i]).performClick();
            assertOpens(menu, SCREENS.get(i));
        }
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // Changing only the notice makes the settings click show the toast below.
        AdConfig.adNotice = "0";
        Border_Light_StartUp_Activity menu = Robolectric.buildActivity(Border_Light_StartUp_Activity.class).setup().get();
        menu.findViewById(R.id.btn_setting).performClick();
        assertEquals("No Ads to show", ShadowToast.getTextOfLatestToast());

        // the draw picks an ad, but ads are off
        AdConfig.adFrequency = 1;
        AdManager.adsEnabled = false;
        menu = Robolectric.buildActivity(Border_Light_StartUp_Activity.class).setup().get();
        menu.findViewById(R.id.btn_preview).performClick();
        // Ads are turned back on before the assertion, so a failed check cannot leave them off for
        // later tests.
        AdManager.adsEnabled = true;
        assertOpens(menu, Border_Light_Preview_Activity.class);
    }

    @Test
    public void eachButtonOpensItsScreenAfterLoadingAdWhenNoneIsReady() {
        AdConfig.adFrequency = 1;
        for (int i = 0; i < BUTTONS.length; i++) {
            Border_Light_StartUp_Activity menu = Robolectric.buildActivity(Border_Light_StartUp_Activity.class).setup().get();
            // Advancing two seconds of main-looper time runs the menu's delayed start-up work,
            // after which its loading dialog must be closed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse("the menu's loading dialog is hidden", AdConfig.loadingDialog.isShowing());

            menu.findViewById(BUTTONS[i]).performClick();
            // The click shows a dialog and starts nothing yet. The interstitial stubs only answer
            // no fill, so after one more second of looper time the dialog must be closed and the
            // screen opened.
            Dialog adDialog = ShadowDialog.getLatestDialog();
            assertTrue(adDialog.isShowing());
            assertEquals(null, shadowOf(menu).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(adDialog.isShowing());
            assertOpens(menu, SCREENS.get(i));
        }
    }

    @Test
    public void bannerFallsBackFromFacebookToAdMobToFallbackView() {
        AdConfig.bannerAdUnitId = "admob-banner";
        Border_Light_StartUp_Activity menu = Robolectric.buildActivity(Border_Light_StartUp_Activity.class).setup().get();
        // Both banner stubs post their no-fill answer to the main looper, and idling delivers
        // those answers. The banner container must then be empty and hidden, with the fallback
        // view shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, menu.findViewById(R.id.banner_container).getVisibility());
        assertEquals(0, ((ViewGroup) menu.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.banner_fallback).getVisibility());
        // the native ad answered "no fill" too
        assertEquals(View.GONE, menu.findViewById(R.id.native_layout).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.native_fallback).getVisibility());
    }

    @Test
    public void nativeAdIsBoundIntoContainer() {
        // The AdLoader stub gives this ad to the next load only and then clears it. The call to
        // action and icon are null, so their views must end up hidden.
        AdLoader.handAd(new a5("Night Lamp", "Lights the room", null, 4.5, "Lamp Co", null));
        Border_Light_StartUp_Activity menu = Robolectric.buildActivity(Border_Light_StartUp_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout container = menu.findViewById(R.id.native_container);
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        assertEquals("Night Lamp", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Lights the room", ((TextView) ad.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Lamp Co", ((TextView) ad.findViewById(R.id.ad_advertiser)).getText().toString());
        // The Double 4.5 is read back as a float rating, hence the tolerance.
        assertEquals(4.5f, ((RatingBar) ad.findViewById(R.id.ad_rating)).getRating(), 0.01f);
        assertEquals(View.GONE, ((Button) ad.findViewById(R.id.ad_call_to_action)).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.native_layout).getVisibility());
    }
}
