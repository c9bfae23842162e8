package d.d.a.a;

/**
 * Stand-in for the update checker's callback, which would show the update dialog of its builder
 * when a newer version is found; the stand-in check never finds one.
 */
public class a {

    public final b_2 updater;

    public a(b_2 updater) {
        this.updater = updater;
    }
}
