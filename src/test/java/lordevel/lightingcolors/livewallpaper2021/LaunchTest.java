/*
 * Tests the start-up of Border_Light_Splash_screen. When the server answers, it stores one row of
 * ad ids in adview, copies values into AdConfig and the AllowType preference, and after three
 * seconds opens Splash and finishes. When the request fails, or the answer is not JSON, the error
 * listener and the load listener instead fill AdConfig and AllowType from the row already cached.
 */
package lordevel.lightingcolors.livewallpaper2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ads.AdConfig;
import app.splash.AdDataLoadListener;
import app.splash.ErrorLogListener;
import lordevel.lightingcolors.livewallpaper2021.Border_Light.Border_Light_Splash_screen;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchCachesServedAdDataThenOpensAppList() throws Exception {
        Border_Light_Splash_screen splash = Robolectric.buildActivity(Border_Light_Splash_screen.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        // AllowType appears only once the served data has been handled, so the test waits for it.
        Wait.until(() -> prefs.contains("AllowType"));

        assertEquals("admob", prefs.getString("AllowType", null));
        Cursor rows = splash.adDatabaseHelper.getReadableDatabase().rawQuery("select * from adview", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        // Columns are read by position, in insertAdIds order: 0 is admobBannerId, 4 is startAppId
        // and 12 is defaultPlacement.
        assertEquals("admob-app-borderlight", rows.getString(0));
        assertEquals("startapp-borderlight", rows.getString(4));
        assertEquals("1.0", rows.getString(12));
        rows.close();
        // JSON keys land in fields of other names
        assertEquals("admob-banner-borderlight", AdConfig.bannerAdUnitId);
        assertEquals("startapp-borderlight", AdConfig.startAppId);
        assertEquals("fb-banner-borderlight", AdConfig.facebookBannerId);
        assertEquals("native-unit-borderlight", AdConfig.nativeAdUnitId);
        assertEquals("1.0", AdConfig.defaultPlacement);
        // An absent notice must come through as an empty string, not null.
        assertEquals("", AdConfig.adNotice);

        // Idling the main looper for three seconds runs the delayed start of Splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Splash.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void serverErrorOrAnswerNotJsonFillsAdConfigFromCachedRows() {
        Border_Light_Splash_screen splash = Robolectric.buildActivity(Border_Light_Splash_screen.class).create().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        // The cached row gets "cn" in column n, so each assertion shows which column fed which
        // field; for example, c9 sits in the appKey column and ends up as AllowType.
        splash.adDatabaseHelper.insertAdIds("c0", "c1", "c2", "c3", "c4", "c5", "c6", "c7", "c8", "c9", "c10", "c11", "c12");

        new ErrorLogListener(splash).onErrorResponse(new VolleyError("server down"));
        assertEquals("c0", AdConfig.admobBannerId);
        assertEquals("c11", AdConfig.adNotice);
        assertEquals("c12", AdConfig.defaultPlacement);
        assertEquals("c9", prefs.getString("AllowType", null));

        // Changing the row shows that the answer which is not JSON leads to a fresh read of the
        // cache, not to values left over from the error listener.
        splash.adDatabaseHelper.getWritableDatabase().execSQL("update adview set appKey = 'k', admobBannerId = 'b'");
        new AdDataLoadListener(splash).onResponse("<html>Bad gateway</html>");
        assertEquals("b", AdConfig.admobBannerId);
        assertEquals("k", prefs.getString("AllowType", null));
    }
}
