package d.e.b.b.a;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the AdMob SDK's ad request. Its builder (a) holds the request being made in its
 * field a, whose d is the set of test device ids.
 */
public class e_2 {

    public final Set<String> d = new HashSet<String>();

    public e_2(a builder) {
        d.addAll(builder.a.d);
    }

    e_2() {
    }

    public static class a {
        public final e_2 a = new e_2();
    }
}
