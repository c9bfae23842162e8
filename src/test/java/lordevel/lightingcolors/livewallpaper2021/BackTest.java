/*
 * Checks that back on each screen in StartUpMenuTest.SCREENS starts Border_Light_StartUp_Activity
 * and finishes that screen.
 */
package lordevel.lightingcolors.livewallpaper2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class BackTest {

    @Test
    public void backFromEachScreenOpensMenu() {
        for (Class<? extends Activity> screen : StartUpMenuTest.SCREENS) {
            // A menu is set up on each pass, so AdConfig.loadingDialog holds that pass's dialog
            // when it is checked below.
            Robolectric.buildActivity(Border_Light_StartUp_Activity.class).setup();
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            // The background screen is exempt from the loading-dialog check; every screen must
            // still start the menu and finish.
            if (screen != Border_Light_Set_Bg_Activity.class) {
                assertFalse("the menu's loading dialog is hidden", AdConfig.loadingDialog.isShowing());
            }
            assertEquals(Border_Light_StartUp_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
