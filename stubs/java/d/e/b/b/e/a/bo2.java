package d.e.b.b.e.a;

import android.os.RemoteException;

/**
 * Stand-in for the AdMob interstitial's inner object. Its remote ad manager (e) is made only when
 * an ad arrives, which never happens here, so it stays null and the ad is never ready.
 */
public class bo2 {

    public RemoteAdManager e;

    public interface RemoteAdManager {
        boolean isReady() throws RemoteException;
    }
}
