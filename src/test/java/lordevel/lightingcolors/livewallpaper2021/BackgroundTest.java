/*
 * Tests image picking on Border_Light_Set_Bg_Activity by answering its result request directly. A
 * large PNG must be saved in the files directory, no larger than the screen, and shown in the
 * image view. A cancel and a file that is not an image must each give a toast, and neither may
 * leave a saved file. The image switch must write enableimage, true on its first click and false
 * on its second.
 */
package lordevel.lightingcolors.livewallpaper2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest {

    @Test
    public void pickedImageIsSavedScaledToScreenAndShown() throws Exception {
        Border_Light_Set_Bg_Activity background = Robolectric.buildActivity(Border_Light_Set_Bg_Activity.class).setup().get();
        background.findViewById(R.id.layout_selectbg).performClick();
        ShadowActivity.IntentForResult request = shadowOf(background).getNextStartedActivityForResult();
        // Request code 101 wraps a chooser intent; receiveResult below must be given this same
        // intent so the result is routed back to the activity.
        assertEquals(101, request.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());

        // At 2000 by 3000 pixels, the saved file can fit inside any smaller display only if the
        // activity scaled it down.
        Bitmap large = Bitmap.createBitmap(2000, 3000, Bitmap.Config.ARGB_8888);
        // A solid colour keeps every pixel, (0, 0) included, MAGENTA after scaling.
        large.eraseColor(Color.MAGENTA);
        File picked = new File(background.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            large.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(background).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Point screen = new Point();
        // getRealSize gives the full display size in pixels, the bound that the saved bitmap must
        // keep on both axes.
        background.getWindowManager().getDefaultDisplay().getRealSize(screen);
        // The saved file is border_light_bgbg.png in getFilesDir, the same name PreviewTest writes
        // before it turns on enableimage.
        Bitmap saved = BitmapFactory.decodeFile(new File(background.getFilesDir(), "border_light_bgbg.png").getPath());
        assertTrue(saved.getWidth() <= screen.x && saved.getHeight() <= screen.y);
        assertEquals(Color.MAGENTA, saved.getPixel(0, 0));
        assertNotNull(((ImageView) background.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void cancelOrUnreadableImageToastsAndSwitchSavesEnableImage() throws Exception {
        Border_Light_Set_Bg_Activity background = Robolectric.buildActivity(Border_Light_Set_Bg_Activity.class).setup().get();
        background.findViewById(R.id.layout_selectbg).performClick();
        // A RESULT_CANCELED with null data must produce the "haven't picked" toast.
        shadowOf(background).receiveResult(shadowOf(background).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());

        // Plain text cannot be decoded as a bitmap, so the OK result below has to fail with a
        // toast.
        File notImage = new File(background.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notImage)) {
            out.write("not an image".getBytes());
        }
        background.findViewById(R.id.layout_selectbg).performClick();
        shadowOf(background).receiveResult(shadowOf(background).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notImage)));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // A failed decode must leave no saved background file behind.
        assertFalse(new File(background.getFilesDir(), "border_light_bgbg.png").exists());

        SwitchCompat imageSwitch = background.findViewById(R.id.switchImage);
        // Each click toggles the switch; the opposite defaults passed to getBoolean show that a
        // value was actually written each time.
        imageSwitch.performClick();
        assertTrue(background.prefs.getBoolean("enableimage", false));
        imageSwitch.performClick();
        assertFalse(background.prefs.getBoolean("enableimage", true));
    }
}
