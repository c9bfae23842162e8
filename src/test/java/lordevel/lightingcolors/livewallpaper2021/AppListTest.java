/*
 * Robolectric tests of Splash with a served app list. The first test waits until the list has two
 * rows with loaded icons, then checks their names, that the dialog has closed, the link a tap
 * opens, and the toast shown when nothing can open it. The other tests call the error listener
 * directly and press the start button.
 */
package lordevel.lightingcolors.livewallpaper2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.appstore.SplashErrorListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppListTest {

    /**
     * Returns the ARGB colour of the centre pixel of a row's imglogo icon. It returns 0 while the
     * icon is not a BitmapDrawable, so a row still waiting for its icon never matches the opaque
     * colours expected below.
     */
    static int iconColour(View row) {
        Drawable icon = ((ImageView) row.findViewById(R.id.imglogo)).getDrawable();
        if (!(icon instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void listsServedAppsWithIconsAndOpensTappedLink() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Rows and icons arrive asynchronously, so the wait checks both icon colours: a row count
        // of 2 alone could pass before the icons are set.
        Wait.until(() -> splash.appListView.getChildCount() == 2
                && iconColour(splash.appListView.getChildAt(0)) == 0xFFD32F2F
                && iconColour(splash.appListView.getChildAt(1)) == 0xFF1976D2);

        assertEquals("Red Torch", ((TextView) splash.appListView.getChildAt(0).findViewById(R.id.txtname)).getText().toString());
        assertEquals("Blue Clock", ((TextView) splash.appListView.getChildAt(1).findViewById(R.id.txtname)).getText().toString());
        // By now the success listener has run, so the loading dialog is expected to be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(splash.appListView).performItemClick(1);
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=example.blueclock", opened.getDataString());

        // With checkActivities(true), Robolectric throws when no activity resolves a started
        // intent, so the tap on row 0 takes the no-handler path and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(splash.appListView).performItemClick(0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorClosesDialogWithToast() {
        // Only create() runs, so the dialog shown in onCreate is the latest dialog; the test calls
        // the error listener itself rather than waiting for the network.
        Splash splash = Robolectric.buildActivity(Splash.class).create().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        new SplashErrorListener(splash, (ProgressDialog) dialog).onErrorResponse(new VolleyError("server down"));
        assertFalse(dialog.isShowing());
        assertEquals("Server Error!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startButtonOpensMenu() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.btn_start).performClick();
        assertEquals(Border_Light_StartUp_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
