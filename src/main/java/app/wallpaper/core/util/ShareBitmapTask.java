/*
 * Inserts the bitmap into the media store off the main thread, then on the main thread opens a
 * share chooser with the resulting content URI as the stream.
 */
package app.wallpaper.core.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

public class ShareBitmapTask extends AsyncTask<Void, Void, String> {

    private final Bitmap bitmap;
    private final Activity activity;

    public ShareBitmapTask(Bitmap bitmap, Activity activity) {
        this.bitmap = bitmap;
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Each run adds a new image titled "wallpaper"; the result is its content URI, or null if
        // the insert fails.
        return MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "wallpaper", null);
    }

    @Override
    protected void onPostExecute(String uri) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        // A null title leaves the chooser its default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
