package app.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The device's part of a SurfaceView, which Robolectric's own holder lacks (it gives no canvas and
 * no surface): a holder whose canvas draws into a Bitmap, and whose unlock posts nothing.
 */
public class DrawingSurfaceHolder implements SurfaceHolder {

    /**
     * The same bitmap serves every frame, so the last frame drawn stays in place for show and the
     * tests.
     */
    public final Bitmap bitmap;

    public DrawingSurfaceHolder(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public Canvas lockCanvas() {
        // Each lock returns a fresh Canvas on the same bitmap with nothing cleared, so earlier
        // pixels remain unless the caller paints over them.
        return new Canvas(bitmap);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        // The dirty rectangle is ignored. The whole bitmap is drawable.
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
    }

    @Override
    public Surface getSurface() {
        // There is no Surface. Callers get null.
        return null;
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
