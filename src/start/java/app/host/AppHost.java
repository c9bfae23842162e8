package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the app here, under Robolectric as its host: the start command (README), not a test. It
 * starts the manifest's launcher activity and does only the host's part: runs the app's clock and
 * handlers, brings up each activity that the app starts, gives a SurfaceView a drawing surface,
 * answers a request for a result with the image file named by -Dimage (a cancel when none is
 * named), and records intents that leave the app. It taps the views named by -Dtaps (id names,
 * comma-separated; "back" presses back) and, after the start and each tap, prints the screen's
 * activity and visible texts and writes its picture to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    final Application app = RuntimeEnvironment.getApplication();
    final ShadowPausedLooper mainLooper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
    /**
     * Stack of live screens. The top entry is the current activity. bringUp pushes, and
     * handleStarts drops screens that are finishing.
     */
    final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * The holder given to each SurfaceView. takeSurfaces and show look it up again.
     */
    final Map<SurfaceView, DrawingSurfaceHolder> surfaces = new HashMap<>();
    /**
     * Numbers the picture files, 00, 01, and so on, in the order they are taken.
     */
    int shot;
    /**
     * The toast count already printed, so show reports only a toast that is new since the last
     * step.
     */
    int toasts;

    @Test
    public void run() throws Exception {
        // This is null if the manifest declares no launcher activity, and bringUp then fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        bringUp(launch);
        // The first picture is taken before any queued task runs, so it shows the screen as setup
        // left it.
        show("start");
        // 4000 ms gives delayed starts and server replies time to arrive before the second
        // picture.
        settle(4000);
        show("launch");
        String taps = System.getProperty("taps", "");
        // An empty -Dtaps means no taps. Splitting "" would give one empty name.
        for (String name : taps.isEmpty() ? new String[0] : taps.split(",")) {
            Activity activity = current();
            // handleStarts never removes the last screen, so a finishing top screen means the app
            // is done.
            if (activity.isFinishing()) {
                System.out.println("the app has finished");
                return;
            }
            if (name.equals("back")) {
                activity.onBackPressed();
            } else {
                // An unknown name gives id 0, and no view carries that id, so the lookup finds
                // nothing.
                View view = activity.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
                if (view == null) {
                    System.out.println("no view " + name + " on " + activity.getClass().getSimpleName());
                    continue;
                }
                tap(view);
            }
            settle(3000);
            show(name);
        }
    }

    /** A view in a list row taps its row; any other view is clicked. */
    static void tap(View view) {
        View row = view;
        // Climbs from the view to the child that sits directly in an AdapterView, if there is one.
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // A row is tapped through performItemClick, because that fires the list's
        // OnItemClickListener and a plain click on a row child would not.
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    Activity current() {
        return screens.peek().get();
    }

    @SuppressWarnings("unchecked")
    void bringUp(Intent intent) throws Exception {
        // The intent must name its class. The launch intent does, and handleStarts only brings up
        // intents that isOwn accepted.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!screens.isEmpty()) {
            // The covered activity loses its surfaces first, as on a device.
            takeSurfaces(current());
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        screens.push(controller);
        // setup runs the activity through create, start, resume and layout, so giveSurfaces sees
        // laid-out sizes.
        controller.setup();
        giveSurfaces(controller.get());
    }

    /** Lets the app run for about that long, on its clock and in real time (for the servers). */
    void settle(long millis) throws Exception {
        // Steps of 20 ms. For example, 4000 ms gives 200 steps.
        for (long t = 0; t < millis; t += 20) {
            // At most 50 tasks run per step, so a task that keeps reposting itself cannot stall
            // the clock.
            for (int i = 0; i < 50 && !mainLooper.isIdle(); i++) {
                mainLooper.runOneTask();
            }
            handleStarts();
            // A real sleep gives background threads, such as network replies, time to deliver. The
            // clock advance then releases delayed posts.
            Thread.sleep(20);
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        }
    }

    /** Brings up the app's own activities that were started, answers requests for a result, records the rest. */
    void handleStarts() throws Exception {
        Activity activity = current();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // A plain startActivity is recorded with request code -1. Only real requests for a result
        // are answered.
        if (request != null && request.requestCode < 0) {
            request = null;
        }
        // Requests for the app's own activities are left for the loop below to bring up.
        if (request != null && !isOwn(request.intent)) {
            String image = System.getProperty("image", "");
            System.out.println("request " + request.requestCode + ": " + request.intent + " answered with " + (image.isEmpty() ? "a cancel" : image));
            Intent data = image.isEmpty() ? null : new Intent().setData(Uri.fromFile(new File(image)));
            // With no image named, the answer is RESULT_CANCELED with null data. Otherwise it is
            // RESULT_OK carrying a file URI.
            shadowOf(activity).receiveResult(request.intent, image.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        }
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (isOwn(started)) {
                bringUp(started);
            } else if (request == null || started != request.intent) {
                System.out.println("left the app: " + started);
            }
        }
        // Finishing screens are popped from the top, but the bottom screen always stays so
        // current() has something to return.
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
        }
        // Iterates over a copy so screens can be removed during the loop. This catches finishing
        // screens below the top.
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen != screens.peek() && screen.get().isFinishing()) {
                screens.remove(screen);
                screen.destroy();
            }
        }
    }

    boolean isOwn(Intent intent) {
        // An intent with no component counts as leaving the app.
        return intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName());
    }

    /** As a device does: each SurfaceView gets a surface, and whoever holds its holder gets the drawing one. */
    void giveSurfaces(Activity activity) throws Exception {
        List<SurfaceView> views = new ArrayList<>();
        find(activity.getWindow().getDecorView(), SurfaceView.class, views);
        for (SurfaceView view : views) {
            // An unmeasured view gets 320 by 470 so the bitmap is never zero-sized.
            int width = view.getWidth() > 0 ? view.getWidth() : 320;
            int height = view.getHeight() > 0 ? view.getHeight() : 470;
            DrawingSurfaceHolder holder = new DrawingSurfaceHolder(width, height);
            // Only fields declared on the activity's own class are checked. A field holding the
            // view's holder is pointed at the drawing one, so drawing through it reaches the
            // bitmap.
            for (Field field : activity.getClass().getDeclaredFields()) {
                if (field.getType() == SurfaceHolder.class && field.get(activity) == view.getHolder()) {
                    field.set(activity, holder);
                }
            }
            surfaces.put(view, holder);
            // surfaceCreated comes before surfaceChanged, as on a device.
            for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
            }
        }
    }

    /** As a device does when an activity leaves the screen: its surfaces are destroyed. */
    void takeSurfaces(Activity activity) {
        List<SurfaceView> views = new ArrayList<>();
        find(activity.getWindow().getDecorView(), SurfaceView.class, views);
        for (SurfaceView view : views) {
            for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
                // Each callback gets the same holder that giveSurfaces handed out for this view.
                callback.surfaceDestroyed(surfaces.get(view));
            }
        }
    }

    static <T> void find(View view, Class<T> type, List<T> found) {
        // Depth-first, parent before children. The starting view itself is included.
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** Prints the screen's activity and visible texts, and writes its picture, drawn surfaces included. */
    void show(String step) throws Exception {
        Activity activity = current();
        System.out.println("== after " + step + ": " + activity.getClass().getName());
        List<TextView> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        find(root, TextView.class, texts);
        for (TextView text : texts) {
            if (text.isShown() && text.getText().length() > 0) System.out.println("   " + text.getText());
        }
        // Only the latest toast is printed, even if several appeared since the last step.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Each side is at least 1, because createBitmap rejects a zero size.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // Drawing the view tree leaves SurfaceView content out, so each surface's bitmap is drawn
        // over it at its window position.
        root.draw(canvas);
        List<SurfaceView> views = new ArrayList<>();
        find(root, SurfaceView.class, views);
        for (SurfaceView view : views) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            canvas.drawBitmap(surfaces.get(view).bitmap, at[0], at[1], null);
        }
        // For example, the fourth picture of Splash is 03-Splash.png.
        File file = new File("target/screens", String.format("%02d-%s.png", shot++, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }
}
