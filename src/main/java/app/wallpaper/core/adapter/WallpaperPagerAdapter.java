/*
 * Gives a ViewPager one ImageView per wallpaper string, and Glide loads each image from the prefix
 * plus the entry. The list is kept by reference, so removals made by the owner appear after
 * notifyDataSetChanged.
 */
package app.wallpaper.core.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class WallpaperPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<String> wallpapers;
    /**
     * Put in front of each entry; it is empty when entries are already full URIs, as MainActivity
     * passes for saved files.
     */
    private final String prefix;

    public WallpaperPagerAdapter(Context context, ArrayList<String> wallpapers, String prefix) {
        this.context = context;
        this.wallpapers = wallpapers;
        this.prefix = prefix;
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object for each page is the ImageView that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // Glide loads asynchronously, so the page is added empty and shows the image once it
        // arrives.
        Glide.with(context).load(Uri.parse(prefix + wallpapers.get(position))).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so a deleted
        // wallpaper leaves no stale view at its old position.
        return POSITION_NONE;
    }
}
