/*
 * When the user confirms, deletes the file behind the pager's current wallpaper, removes that
 * entry from the activity's list, refreshes the pager and closes the dialog.
 */
package app.wallpaper.core;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.sydelin.formularacingwallpaper.PagerPreviewActivity;

import java.io.File;

public class ConfirmDeleteClickListener implements View.OnClickListener {

    private final PagerPreviewActivity activity;
    private final Dialog dialog;

    public ConfirmDeleteClickListener(PagerPreviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int item = activity.viewPager.getCurrentItem();
        // Entries are file URI strings here; only the path part locates the file.
        new File(Uri.parse(activity.wallpapers.get(item)).getPath()).delete();
        activity.wallpapers.remove(item);
        // Must follow the removal: the adapter rebuilds all its pages from the shortened list.
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
