package d.e.b.b.a.u;

/**
 * Stand-in for the AdMob SDK's native ad: a advertiser, b body, c call to action, d star rating.
 * Its listener a hears q when a native ad has loaded.
 */
public abstract class k {

    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract Double d();

    public interface a {
        void q(k ad);
    }
}
