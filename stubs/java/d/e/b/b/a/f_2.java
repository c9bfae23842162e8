package d.e.b.b.a;

/**
 * Stand-in for the AdMob SDK's banner size; l is the 320x50 banner.
 */
public class f_2 {

    public static final f_2 l = new f_2(320, 50);

    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
