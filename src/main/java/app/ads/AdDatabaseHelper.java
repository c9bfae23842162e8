package app.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Caches the ad ids that the ad-data server last sent, in the table adview. Its columns stand in
 * the order of insertAdIds, which is the order loadAdData reads them back in.
 */
public class AdDatabaseHelper extends SQLiteOpenHelper {

    public AdDatabaseHelper(Context context) {
        // The file is adview.db at version 1. onUpgrade does nothing, so raising the version
        // leaves the existing table as it is.
        super(context, "adview.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // insertAdIds binds values by position with no column list, so this column order must stay
        // in step with its parameters.
        db.execSQL("create table adview (admobBannerId text, bannerAdUnitId text, admobInterstitialId text,"
                + " admobNativeId text, startAppId text, facebookInterstitialId text, facebookBannerId text,"
                + " fallbackUrl text, nativeAdUnitId text, appKey text, lastAdStatus text, adNotice text,"
                + " defaultPlacement text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertAdIds(String admobBannerId, String bannerAdUnitId, String admobInterstitialId, String admobNativeId, String startAppId, String facebookInterstitialId, String facebookBannerId, String fallbackUrl, String nativeAdUnitId, String appKey, String lastAdStatus, String adNotice, String defaultPlacement) {
        // Each call adds one more row. Nothing here removes earlier rows.
        getWritableDatabase().execSQL("insert into adview values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{admobBannerId, bannerAdUnitId, admobInterstitialId, admobNativeId, startAppId, facebookInterstitialId, facebookBannerId, fallbackUrl, nativeAdUnitId, appKey, lastAdStatus, adNotice, defaultPlacement});
    }
}
