package app.appstore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import c.b.k.k;

import d.b.a.b_2;
import d.b.a.h_2;
import d.b.a.i;
import d.b.a.m.w.c.l;
import d.b.a.m.w.c.q;
import d.b.a.s.j;

import lordevel.lightingcolors.livewallpaper2021.R;

import java.util.ArrayList;

/**
 * Adapter that shows an app name and remote icon per row; the three lists are read by the same
 * position.
 */
public class AppListAdapter extends BaseAdapter {

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public ImageView logo;
        public TextView title;
    }

    public final Activity activity;

    public ArrayList<String> icons = new ArrayList<String>();

    public ArrayList<String> links = new ArrayList<String>();

    public ArrayList<String> names = new ArrayList<String>();


    /**
     * The lists are kept as given, not copied, so later changes to them show up in the adapter.
     */
    public AppListAdapter(Activity activity, ArrayList<String> links, ArrayList<String> icons, ArrayList<String> names) {
        super();
        this.activity = activity;
        this.links = links;
        this.names = names;
        this.icons = icons;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        new SparseBooleanArray(this.links.size());
    }

    @Override
    public int getCount() {
        // Row count comes from links only, so icons and names must be at least as long or getView
        // throws.
        return this.links.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the link, name or icon.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        DisplayMetrics displaymetrics = activity.getResources()
                .getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        // Only a fresh row is inflated; a recycled row already carries its ViewHolder as its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(
                    R.layout.list_appstore_splace,
                    parent, false);

            holder = new ViewHolder();
            holder.logo = view.findViewById(R.id.imglogo);
            holder.title = view.findViewById(R.id.txtname);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.title.setText(names.get(position));

        // Throws with this message if the activity is null, before any load starts.
        k.i.h(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        i requestManager = b_2.b(this.activity).f
                .c(this.activity);
        String iconUrl = icons.get(position);
        h_2 request = new h_2(requestManager.a_4, requestManager, Drawable.class, requestManager.b);
        // The icon URL is set as the load model; the flag beside it marks the model as set.
        request.F = iconUrl;
        request.I = true;
        // The launcher icon is used as the placeholder while the URL loads.
        h_2 requestBuilder = (h_2) request.h(R.mipmap.ic_launcher);
        ImageView logo = holder.logo;
        j.a();
        k.i.h(logo, "Argument must not be null");

        // Default transformation chosen from the view's scale type
        d.b.a.q.a requestOptions;
        // Picks a transformation from the scale type only if none was set (bit 2048 clear), the
        // builder allows it and a scale type exists; otherwise the builder's options are used
        // unchanged.
        if (!d.b.a.q.a.e(requestBuilder.a_4, 2048) && requestBuilder.n && logo.getScaleType() != null) {
            switch (logo.getScaleType()) {
                case CENTER_CROP:
                    requestOptions = requestBuilder.b_4().f(l.c, new d.b.a.m.w.c.i());
                    break;
                case CENTER_INSIDE:
                    requestOptions = requestBuilder.b_4().f(l.b, new d.b.a.m.w.c.j());
                    // CENTER_INSIDE, FIT_* and FIT_XY set this flag; CENTER_CROP does not.
                    requestOptions.y = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = requestBuilder.b_4().f(l.a, new q());
                    requestOptions.y = true;
                    break;
                case FIT_XY:
                    requestOptions = requestBuilder.b_4().f(l.b, new d.b.a.m.w.c.j());
                    requestOptions.y = true;
                    break;
                default:
                    requestOptions = requestBuilder;
                    break;
            }
        } else {
            requestOptions = requestBuilder;
        }

        d.b.a.d_2 glideContext = requestBuilder.D;
        Class transcodeClass = requestBuilder.C;
        // Fails with a NullPointerException when this context field is null.
        if (glideContext.c == null) {
            throw null;
        }
        // Wrap the ImageView in a target matching the loaded type
        d.b.a.q.h.e_2 target;
        // Bitmap loads get a bitmap target; any Drawable subtype gets a drawable target; other
        // classes are rejected.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new d.b.a.q.h.b_2(logo);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new d.b.a.q.h.d_2(logo);
        }
        // Starts the load into the target; a recycled row's earlier request is replaced through
        // the same view.
        requestBuilder.t(target, null, requestOptions, d.b.a.s.e_2.a);
        // Asks for a collection on every row bind, so scrolling pays for it.
        System.gc();

        return view;
    }

}
