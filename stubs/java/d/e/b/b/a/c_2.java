package d.e.b.b.a;

/**
 * Stand-in for the AdMob SDK's ad listener (no registry serves the SDK), under the names the app
 * overrides: r when the ad closes, t(errorCode) when a load fails, C when the ad opens.
 */
public abstract class c_2 {

    public void r() {
    }

    public void t(int errorCode) {
    }

    public void C() {
    }
}
