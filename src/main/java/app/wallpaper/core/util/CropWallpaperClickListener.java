/*
 * Keeps the parent's click handling and bitmap load and replaces only what happens once the bitmap
 * is ready.
 */
package app.wallpaper.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.request.transition.Transition;

/** Hands the wallpaper as a content URI to the system's crop-and-set-wallpaper screen. */
public class CropWallpaperClickListener extends ApplyWallpaperClickListener {

    public CropWallpaperClickListener(Dialog dialog, Activity activity, String prefix, String wallpaper) {
        // This constructor takes activity before prefix, unlike the parent, and reorders the two
        // in this call.
        super(dialog, prefix, activity, wallpaper);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Inserting the bitmap into the media store, titled with the wallpaper name, returns a
        // content URI that another app can open.
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), resource, wallpaper, null);
        // The read-permission flag lets the receiving activity open that content URI.
        activity.startActivity(new Intent(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER)
                .setDataAndType(Uri.parse(uri), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
