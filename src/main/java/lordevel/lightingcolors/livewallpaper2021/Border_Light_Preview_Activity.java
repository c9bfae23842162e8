/*
 * Previews a border-light effect on a SurfaceView: a rounded outline, with an optional top notch
 * in portrait, stroked by a rotating four-color sweep gradient over an optional background image.
 * Everything outside the outline is filled with fillPaint. Settings come from the
 * com.borderlight2021 preferences. PrefsChangeListener copies changed values into fields or
 * rebuilds the path or gradient, and DrawLoop reads them on every frame. surfaceChanged sizes the
 * canvas and creates the paints, and the stroke width follows the keyguard state, scaled by an
 * overshooting entrance animation.
 */
package lordevel.lightingcolors.livewallpaper2021;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdConfig;

import java.io.File;

public class Border_Light_Preview_Activity extends AppCompatActivity implements SurfaceHolder.Callback {

    public static Activity activeInstance;

    public Runnable bitmapTask = new BitmapLoader();
    public Runnable drawTask = new DrawLoop();

    public Bitmap backgroundBitmap;
    public Canvas canvas;
    public ColorMatrixColorFilter colorFilter;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    public ColorMatrix baseColorMatrix;
    public ColorMatrix colorMatrix;
    public Handler handler;
    public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    public Paint fillPaint;
    public Paint imagePaint;
    public Paint strokePaint;
    public Path clipPath;
    public Path outlinePath;
    public SharedPreferences prefs;
    public SweepGradient gradient;
    public boolean keyguardLocked;
    public boolean landscape;
    public boolean running;
    /**
     * Set in onCreate to the lock state at that moment; when true, DrawLoop uses the full
     * thickness once unlocked, with no ramp.
     */
    public boolean wasKeyguardLocked;
    public int canvasHeight;
    public int canvasWidth;
    public int color1;
    public int color2;
    public int color3;
    public int color4;
    public long animStartTime;
    public long unlockTime;
    public float animationSpeed;
    public float lockScreenThickness;
    public float rotationAngle;
    public float thickness;

    /**
     * Redraws one frame and re-posts itself to the main handler. It stops when running is false,
     * when the surface gives no canvas (surfaceCreated starts it again), or when the callbacks are
     * removed.
     */
    public class DrawLoop implements Runnable {
        public void run() {
            if (running) {
                updateKeyguardState();

                canvas = surfaceHolder.lockCanvas();
                if (canvas == null) return;
                // In landscape, surfaceChanged swapped the sizes so that drawing stays in portrait
                // coordinates. Rotating by -90 and shifting down by canvasWidth maps portrait
                // (0,0) to the surface's bottom-left corner and (canvasWidth,0) to its top-left.
                if (landscape) {
                    Matrix matrix = new Matrix();
                    matrix.preRotate(-90f);
                    matrix.postTranslate(0f, (float)canvasWidth);
                    canvas.setMatrix(matrix);
                }

                // Milliseconds since 300 ms after animStartTime, so it is negative for the first
                // 300 ms; 800 ms after start it is 500. clampedTime keeps it within 0 to 1000 for
                // the entrance curve.
                int animTime = (int) ((System.nanoTime() - (animStartTime + 300_000_000L)) / 1_000_000L);
                int clampedTime = Math.max(Math.min(animTime, 1000), 0);

                float base = lockScreenThickness;
                float deltaPx = (thickness - base);
                // OvershootInterpolator gives 0 at 0 and 1 at 1 and rises above 1 in between, so
                // the border grows from nothing, overshoots, and settles about 1.3 s after start.
                float factor = (float) new OvershootInterpolator().getInterpolation((float) clampedTime / 1000f);
                float strokeWidth;

                // While locked, the width is lockScreenThickness. If the activity started locked,
                // it jumps to thickness after unlock. Otherwise it ramps from lockScreenThickness
                // to thickness over 120 ms when the unlock came within 200 ms of start, and over
                // 500 ms in other cases. Example: base 20 and thickness 40, 60 ms into a 500 ms
                // ramp, gives 20 + 0.12 × 20 = 22.4 before the entrance factor.
                if (keyguardLocked) {
                    strokeWidth = base + (0.0f * deltaPx);
                } else if (wasKeyguardLocked) {
                    strokeWidth = base + (1.0f * deltaPx);
                } else if ((unlockTime - animStartTime) < 200_000_000L) {
                    strokeWidth = base + (Math.min(1.0f, (float)((System.nanoTime() - unlockTime) / 1_000_000L) / 120.0f) * deltaPx);
                } else {
                    strokeWidth = base + (Math.min(1.0f, (float)((System.nanoTime() - unlockTime) / 1_000_000L) / 500.0f) * deltaPx);
                }
                strokeWidth *= factor;

                Canvas c = canvas;
                PorterDuff.Mode mode = PorterDuff.Mode.CLEAR;
                c.drawColor(0, mode);

                if (backgroundBitmap != null && prefs.getBoolean("enableimage", false)) {
                    // Both matrices start as identity in surfaceChanged, so this per-frame
                    // postConcat into colorMatrix leaves the filter unchanged unless
                    // baseColorMatrix is altered.
                    colorMatrix.postConcat(new ColorMatrix(baseColorMatrix));
                    imagePaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                    Canvas c2 = canvas;
                    Bitmap bmp = backgroundBitmap;
                    // Centred with int division before the float cast: a 1080 canvas and a
                    // 1000-wide bitmap give an offset of 40.
                    float cx = (canvasWidth - bmp.getWidth()) / 2;
                    float cy = (canvasHeight - backgroundBitmap.getHeight()) / 2;
                    c2.drawBitmap(bmp, cx, cy, imagePaint);
                }

                // Degrees equal animTime / (21 − animationSpeed)^1.3, using the unclamped time so
                // the rotation keeps going. Speed 20 gives 1 degree per ms, and speed 1 gives a
                // divisor near 49, about 20 degrees per second. animationSpeed must stay below 21:
                // at 21 the divisor is 0, and above 21 the power of a negative base is NaN.
                float speedNorm = 21f - animationSpeed;
                double pow = Math.pow(speedNorm, 1.3);
                double exp = (double) animTime;
                double step = exp / pow;
                rotationAngle = (float) step;

                Matrix matrix2 = new Matrix();
                matrix2.preRotate(rotationAngle, canvasWidth / 2, canvasHeight / 2);
                gradient.setLocalMatrix(matrix2);

                strokePaint.setStrokeWidth(strokeWidth);
                // Skips the stroke while its width is near zero, as at the start when the entrance
                // factor is 0.
                if (strokeWidth > 0.001f) {
                    canvas.drawPath(outlinePath, strokePaint);
                }

                // Drawn after the stroke: the inverse fill covers everything outside the outline,
                // hiding the outer half of the stroke and any image beyond the border.
                canvas.drawPath(clipPath, fillPaint);
                surfaceHolder.unlockCanvasAndPost(canvas);
                handler.post(drawTask);
            }
        }
    }

    public class BitmapLoader implements Runnable {
        /**
         * Runs on the handler's thread; a missing file leaves backgroundBitmap null, which turns
         * the image off in DrawLoop.
         */
        public void run() {
            Context ctx = getApplicationContext();
            File bg = new File(ctx.getFilesDir() + File.separator + "border_light_bgbg.png");
            backgroundBitmap = bg.exists() ? BitmapFactory.decodeFile(ctx.getFilesDir() + File.separator + "border_light_bgbg.png") : null;
        }
    }

    /**
     * Only the change from locked to unlocked records unlockTime, so DrawLoop's ramp measures from
     * the latest unlock; staying unlocked changes nothing.
     */
    public void updateKeyguardState() {
        KeyguardManager km = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (km.inKeyguardRestrictedInputMode()) {
            keyguardLocked = true;
        } else if (keyguardLocked) {
            keyguardLocked = false;
            unlockTime = System.nanoTime();
        }
    }

    public void onBackPressed() {
        AdConfig.hideLoadingDialog();
        startActivity(new Intent(this, Border_Light_StartUp_Activity.class));
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.border_light_activity_preview);
        activeInstance = this;

        try {
            surfaceView = findViewById(R.id.surfaceView);
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            prefs = getSharedPreferences("com.borderlight2021", 0);
            prefsListener = new PrefsChangeListener(this);
            prefs.registerOnSharedPreferenceChangeListener(prefsListener);

            thickness = (float) prefs.getInt("thiknesssize", 20);
            lockScreenThickness = (float)this.prefs.getInt("thiknesssizelockscreen", 20);
            animationSpeed = (float) prefs.getInt("animationspeed", 20);

            color1 = prefs.getInt("color.1", Color.argb(255, 236, 243, 27));
            color2 = prefs.getInt("color.2", Color.argb(255, 42, 146, 65));
            color3 = prefs.getInt("color.3", Color.argb(255, 180, 6, 183));
            color4 = prefs.getInt("color.4", Color.argb(255, 38, 36, 122));

            // strokePaint must exist before updateGradient sets its shader below; surfaceChanged
            // later replaces it.
            strokePaint = new Paint();
            handler = new Handler();
            running = true;
            animStartTime = System.nanoTime();
            updateKeyguardState();

            wasKeyguardLocked = keyguardLocked;
            if (keyguardLocked) unlockTime = 0L;

            // Can run before the surface is ready, in which case surfaceCreated restarts drawing.
            handler.post(drawTask);
            // Built here with zero canvas sizes so these fields are set early; surfaceChanged
            // rebuilds both with the real sizes.
            updateOutlinePath();
            updateGradient();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The surface may extend beyond the screen decorations.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public void onResume() {
        super.onResume();
    }

    public void onDestroy() {
        super.onDestroy();
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        activeInstance = null;
    }

    public void surfaceChanged(SurfaceHolder holder, int fmt, int w, int h) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            canvasWidth = h;
            canvasHeight = w;
            landscape = true;
        } else {
            landscape = false;
            canvasWidth = w;
            canvasHeight = h;
        }

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.black));

        // A fresh strokePaint has no shader, so updateGradient must run after this.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(R.color.white));

        imagePaint = new Paint();
        imagePaint.setColor(getResources().getColor(R.color.white));

        colorMatrix = new ColorMatrix();
        baseColorMatrix = new ColorMatrix();
        colorMatrix.postConcat(baseColorMatrix);
        colorFilter = new ColorMatrixColorFilter(colorMatrix);
        imagePaint.setColorFilter(colorFilter);

        updateGradient();
        updateOutlinePath();
        handler.post(bitmapTask);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        handler.post(drawTask);
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        handler.removeCallbacks(drawTask);
    }

    public void updateGradient() {
        gradient = new SweepGradient(canvasWidth / 2, canvasHeight / 2, new int[]{color1, color2, color3,  color4},null );
        strokePaint.setShader(gradient);
    }

    /**
     * Traces a rounded rectangle 2 px larger than the canvas, so its edges sit 1 px outside the
     * drawable area. It starts on the right edge, runs along the top, goes down the left side and
     * across the bottom, and comes back up. The corner radii come from curvetop and curvebottom.
     * clipPath is a copy with an inverse fill, so filling it covers the outside.
     */
    public void updateOutlinePath() {

            float  curveTop =  prefs.getInt("curvetop", 70);
            float  curveBottom =  prefs.getInt("curvebottom", 70);
            float  notchHeight =  prefs.getInt("notchheight", 50);
            // The notchwidth preference is doubled, so the default of 100 makes a 200 px notch.
            float  notchWidth =  prefs.getInt("notchwidth", 100)*2;
            float notchRadiusTop =  prefs.getInt("notchradiustop", 40);
            float notchRadiusBottom =  prefs.getInt("notchradiusbottom", 0);
            float canvasWidthPlus2 = canvasWidth + 2;
            float canvasHeightPlus2 = canvasHeight + 2;
            // The straight part of the top edge between the two top corners; notchStart is the run
            // on each side of a centred notch. Example: canvasWidth 1080, curveTop 70 and a 200 px
            // notch give 1082 − 140 = 942 and (942 − 200) / 2 = 371.
            float notchHorizontalLength = canvasWidthPlus2 - (curveTop + curveTop);
            float notchStart = (notchHorizontalLength - notchWidth) / 2.0f;
            prefs.getInt("notchfullnessbottom", 25);
            float verticalSpace;
            float horizontalSpace;
            float horizontalHalf;

            outlinePath = new Path();
            outlinePath.moveTo(canvasWidthPlus2 - 1.0f, (-1.0f) + curveTop);
            float negCurveTop = -curveTop;
            outlinePath.rQuadTo(0.0f, negCurveTop, negCurveTop, negCurveTop);


            // The notch appears only in portrait with enablenotch set.
            if (!landscape && prefs.getBoolean("enablenotch", false)) {
                float negNotchRadiusTop = -notchRadiusTop;
                float verticalCurveLength = notchHeight - notchRadiusTop - notchRadiusBottom;
                float bottomCurveAdjustment = -notchHeight + notchRadiusTop + notchRadiusBottom;

                // Continuing the example with notchradiustop 40, notchradiusbottom 0 and height
                // 50: left 331, a 40 px curve down into the notch, 10 px down, 200 px across, 10
                // px up, a 40 px curve out and 331 more. With both 70 px corners the top spans all
                // 1082 px, and the notch returns to its starting height.
                notchHorizontalLength = (-notchStart) + notchRadiusTop;
                outlinePath.rLineTo(notchHorizontalLength, 0.0f);
                outlinePath.rQuadTo(negNotchRadiusTop, 0.0f, negNotchRadiusTop, notchRadiusTop);
                outlinePath.rLineTo(0.0f, verticalCurveLength);
                outlinePath.rLineTo(-notchWidth + notchRadiusBottom + notchRadiusBottom, 0.0f);
                float verticalCurve2 = bottomCurveAdjustment;
                outlinePath.rLineTo(0.0f, verticalCurve2);
                outlinePath.rQuadTo(0.0f, negNotchRadiusTop, negNotchRadiusTop, negNotchRadiusTop);
                outlinePath.rLineTo(notchHorizontalLength, 0.0f);
                outlinePath.rQuadTo(negCurveTop, 0.0f, negCurveTop, curveTop);
                canvasHeightPlus2 -= curveTop + curveBottom;
                outlinePath.rLineTo(0.0f, canvasHeightPlus2);
                outlinePath.rQuadTo(0.0f, curveBottom, curveBottom, curveBottom);
                outlinePath.rLineTo(canvasWidthPlus2 - (curveBottom + curveBottom), 0.0f);
                outlinePath.rQuadTo(curveBottom, 0.0f, curveBottom, -curveBottom);
                outlinePath.rLineTo(0.0f, -canvasHeightPlus2);
                outlinePath.close();
                clipPath = new Path(outlinePath);
                clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
                return;
            }
            // Without the notch, the rest of the outline is drawn here.
            horizontalSpace = -notchHorizontalLength;
            horizontalHalf = curveTop;
            // Here notchHorizontalLength still holds the full straight top, so one line covers it.
            outlinePath.rLineTo(horizontalSpace, 0.0f);
            outlinePath.rQuadTo(negCurveTop, 0.0f, negCurveTop, horizontalHalf);
            verticalSpace = canvasHeightPlus2 - (horizontalHalf + curveBottom);
            float verticalStart = verticalSpace;
            outlinePath.rLineTo(0.0f, verticalStart);
            float curveRadius = curveBottom;
            horizontalHalf = curveBottom;
            outlinePath.rQuadTo(0.0f, horizontalHalf, curveRadius, horizontalHalf);
            outlinePath.rLineTo(canvasWidthPlus2 - (curveRadius + horizontalHalf), 0.0f);
            outlinePath.rQuadTo(curveRadius, 0.0f, curveRadius, -horizontalHalf);
            outlinePath.rLineTo(0.0f, -verticalSpace);
            outlinePath.close();
            // INVERSE_EVEN_ODD makes a fill of clipPath cover everything outside the outline
            // rather than inside it.
            clipPath = new Path(outlinePath);
            clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);

    }

    public class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final Border_Light_Preview_Activity activity;

        public PrefsChangeListener(Border_Light_Preview_Activity owner) { this.activity = owner; }

        /**
         * Outline keys rebuild the path. The newimage, thickness, speed and color keys update
         * fields that DrawLoop reads each frame, and color changes also rebuild the gradient.
         * Other keys are ignored.
         */
        public final void onSharedPreferenceChanged(SharedPreferences p, String key) {
            if (!key.equals("enablenotch") && !key.equals("curvetop") && !key.equals("curvebottom") &&
                    !key.equals("notchwidth") && !key.equals("notchheight") && !key.equals("notchradiustop") &&
                    !key.equals("notchradiusbottom") && !key.equals("notchfullnessbottom")) {

                if (key.equals("newimage") && (activity.prefs.getBoolean("newimage", false))) {
                    // Resetting newimage to false fires this listener again, but with false that
                    // call matches no branch. Pending loads are removed so that only one reload
                    // runs.
                    activity.prefs.edit().putBoolean("newimage", false).apply();
                    activity.handler.removeCallbacks(activity.bitmapTask);
                    activity.handler.post(activity.bitmapTask);
                } else if (key.equals("thiknesssize")) {
                    activity.thickness = p.getInt("thiknesssize", 20);
                } else if (key.equals("thiknesssizelockscreen")) {
                    activity.lockScreenThickness = p.getInt("thiknesssizelockscreen", 20);
                } else if (key.equals("animationspeed")) {
                    activity.animationSpeed = p.getInt("animationspeed", 10);
                } else if (key.equals("color.1")) {
                    activity.color1 = p.getInt("color.1", Color.argb(255, 236, 243, 27));
                    activity.updateGradient();
                } else if (key.equals("color.2")) {
                    activity.color2 = p.getInt("color.2", Color.argb(255, 42, 146, 65));
                    activity.updateGradient();
                } else if (key.equals("color.3")) {
                    activity.color3 = p.getInt("color.3", Color.argb(255, 180, 6, 183));
                    activity.updateGradient();
                } else if (key.equals("color.4")) {
                    activity.color4 = p.getInt("color.4", Color.argb(255, 38, 36, 122));
                    activity.updateGradient();
                }
            } else {
                synchronized (this) {
                    activity.updateOutlinePath();
                }
            }
        }
    }
}
