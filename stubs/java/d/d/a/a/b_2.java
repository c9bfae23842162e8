package d.d.a.a;

import android.content.Context;

/**
 * Stand-in for the update checker's builder (no registry serves it), under the names that the
 * splash screen sets: the dialog's texts (h title, i_3 message, k update button, j later button),
 * u and l, the store to ask (d_4) and the running check (o).
 */
public class b_2 {

    public final Context a;
    public String d_4 = "GOOGLE_PLAY";
    public String h;
    public String i_3;
    public String j;
    public String k;
    public Integer l;
    public Boolean u;
    public k o;

    public b_2(Context context) {
        this.a = context;
    }
}
