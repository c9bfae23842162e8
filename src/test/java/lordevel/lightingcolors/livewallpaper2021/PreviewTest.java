/*
 * Tests the preview's border drawing on a DrawingSurfaceHolder, whose bitmap keeps the drawn
 * frame. open() sets up the activity, hands it the holder and calls its surface callbacks as a
 * device would, then sleeps and runs main-looper tasks so that frames are drawn. Colours, the
 * notch flag and the background image are set in the com.borderlight2021 preferences or the files
 * directory before opening, and each test then reads pixels from the bitmap.
 */
package lordevel.lightingcolors.livewallpaper2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.host.DrawingSurfaceHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {

    /**
     * The surface size; edges are sampled a few pixels in, for example x = 3 and x = W - 4 = 476.
     */
    static final int W = 480, H = 800;

    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.borderlight2021", 0);

    /** Opens the preview, gives it a surface as a device does, and draws a frame once the border has grown in. */
    Border_Light_Preview_Activity open(DrawingSurfaceHolder holder) throws InterruptedException {
        Border_Light_Preview_Activity preview = Robolectric.buildActivity(Border_Light_Preview_Activity.class).setup().get();
        // Assigned directly, so the activity draws into this holder's bitmap rather than through
        // its own view's holder.
        preview.surfaceHolder = holder;
        preview.surfaceCreated(holder);
        preview.surfaceChanged(holder, PixelFormat.RGBA_8888, W, H);
        // Sleeps in real time rather than idling the looper, so no frame is drawn until drawFrames
        // runs queued tasks one by one.
        Thread.sleep(1400);
        drawFrames(3);
        return preview;
    }

    /**
     * Runs the given number of queued main-looper tasks, one per call.
     */
    static void drawFrames(int tasks) {
        for (int i = 0; i < tasks; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    void saveColours(int colour) {
        // All four colour keys get the same value, so any sampled edge pixel should equal it.
        prefs.edit().putInt("color.1", colour).putInt("color.2", colour).putInt("color.3", colour).putInt("color.4", colour).commit();
    }

    @Test
    public void drawsBorderInSavedColoursAndFollowsChanges() throws Exception {
        saveColours(Color.RED);
        DrawingSurfaceHolder holder = new DrawingSurfaceHolder(W, H);
        open(holder);
        Bitmap frame = holder.bitmap;
        assertEquals(Color.RED, frame.getPixel(3, H / 2));
        assertEquals(Color.RED, frame.getPixel(W - 4, H / 2));
        assertEquals(Color.RED, frame.getPixel(W / 2, H - 4));
        // The centre pixel stays 0, fully transparent, because this test enables no background
        // image.
        assertEquals(0, frame.getPixel(W / 2, H / 2));

        saveColours(Color.BLUE);
        // This passes only if the colours are read again from preferences between frames, not just
        // once at open.
        drawFrames(2);
        assertEquals(Color.BLUE, frame.getPixel(3, H / 2));
    }

    @Test
    public void notchChangesTopEdge() throws Exception {
        DrawingSurfaceHolder plain = new DrawingSurfaceHolder(W, H);
        // The plain preview's surface is destroyed before the notch is enabled and a second
        // preview opens.
        open(plain).surfaceDestroyed(plain);
        prefs.edit().putBoolean("enablenotch", true).commit();
        DrawingSurfaceHolder notched = new DrawingSurfaceHolder(W, H);
        open(notched);
        // At row 55 of the centre column, the top edge with the notch must differ from the plain
        // one.
        assertNotEquals(plain.bitmap.getPixel(W / 2, 55), notched.bitmap.getPixel(W / 2, 55));
        // inside the border the screen stays clear
        assertEquals(0, notched.bitmap.getPixel(W - 20, H / 2));
    }

    @Test
    public void drawsSavedBackgroundImageWhenEnabled() throws Exception {
        Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        // The same file name the background screen saves to; writing it here skips the picker.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "border_light_bgbg.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.edit().putBoolean("enableimage", true).commit();
        DrawingSurfaceHolder holder = new DrawingSurfaceHolder(W, H);
        open(holder);
        // The centre (240, 400) lies beyond a 100×100 image drawn unscaled at the origin, so green
        // there means the preview enlarged the image or placed it over the middle.
        assertEquals(Color.GREEN, holder.bitmap.getPixel(W / 2, H / 2));
    }
}
