/*
 * On click, starts an asynchronous Glide bitmap load of the prefix plus the wallpaper into this
 * object and dismisses the dialog at once. When the bitmap arrives, onResourceReady sets it as the
 * system wallpaper. Because the class is its own CustomTarget, the click is tied to the result of
 * its load, and subclasses override onResourceReady to use the same bitmap differently.
 */
package app.wallpaper.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

public class ApplyWallpaperClickListener extends CustomTarget<Bitmap> implements View.OnClickListener {

    /**
     * Package-private so the crop subclass can read activity and wallpaper.
     */
    final Dialog dialog;
    final String prefix;
    final Activity activity;
    final String wallpaper;

    public ApplyWallpaperClickListener(Dialog dialog, String prefix, Activity activity, String wallpaper) {
        this.dialog = dialog;
        this.prefix = prefix;
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onClick(View v) {
        Glide.with(activity).asBitmap().load(Uri.parse(prefix + wallpaper)).into(this);
        // Dismissed right after the load is queued, not when it ends.
        dialog.dismiss();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        try {
            WallpaperManager.getInstance(activity).setBitmap(resource);
        } catch (IOException e) {
            // An I/O failure from setBitmap is printed and goes no further.
            e.printStackTrace();
        }
    }
}
