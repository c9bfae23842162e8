package lordevel.lightingcolors.livewallpaper2021;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until what the replacement server's answer brings has arrived. */
final class Wait {

    /**
     * Polls for up to 30 s of wall time. Between checks it idles the main looper and sleeps 20 ms,
     * so replies on other threads can land.
     */
    static void until(BooleanSupplier arrived) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!arrived.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("nothing arrived from the replacement server");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
