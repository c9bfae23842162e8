/*
 * Supplies the rows of an app list, each showing a name and an icon loaded from a URL. The icons,
 * links and names lists run in parallel by index, and the adapter keeps the caller's lists rather
 * than copies, so later edits to them show up once the list view redraws. getCount uses the size
 * of links, so names and icons must be at least as long. getView inflates a row only when no
 * recycled view is offered, and it caches that row's child views in a ViewHolder tag so reused
 * rows skip the lookups.
 */
package app.appstore;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import lordevel.lightingcolors.livewallpaper2021.R;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {

    /**
     * Held in each row's tag so a recycled row reaches its logo and title without calling
     * findViewById again.
     */
    public static class ViewHolder {
        public ImageView logo;
        public TextView title;
    }

    public final Activity activity;

    public ArrayList<String> icons = new ArrayList<String>();

    public ArrayList<String> links = new ArrayList<String>();

    public ArrayList<String> names = new ArrayList<String>();


    public AppListAdapter(Activity activity, ArrayList<String> links, ArrayList<String> icons, ArrayList<String> names) {
        super();
        this.activity = activity;
        // Plain reference assignment: the adapter shares these lists with whoever built it.
        this.links = links;
        this.names = names;
        this.icons = icons;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        new SparseBooleanArray(this.links.size());
    }

    @Override
    public int getCount() {
        return this.links.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list entry at that position.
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
        // A null convertView means there is no row to recycle. The new row is inflated with
        // attachToRoot set to false so that the list view can attach it itself.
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

        // If names is shorter than links, this get throws for the trailing positions that getCount
        // still reports.
        holder.title.setText(names.get(position));

        // The icon URL is loaded into the logo, with the launcher icon as the placeholder while
        // the URL loads; a recycled row's earlier request is replaced through the same view.
        Glide.with(activity).load(icons.get(position)).placeholder(R.mipmap.ic_launcher).into(holder.logo);
        System.gc();

        return view;
    }

}
