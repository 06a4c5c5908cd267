/*
 * Writes a bitmap as PNG into a fixed subfolder of the shared Pictures directory on a background
 * thread. folder() is also how the saved list finds those files.
 */
package app.wallpaper.core.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveBitmapTask extends AsyncTask<Void, Void, Void> {

    private final Bitmap bitmap;
    private final String name;

    public SaveBitmapTask(Bitmap bitmap, String name, Activity activity) {
        this.bitmap = bitmap;
        this.name = name;
    }

    public static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FormulaRacingWallpaper");
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Creates the folder and any missing parents before the file is opened; nothing changes if
        // they already exist.
        folder().mkdirs();
        // A file with the same name is overwritten, and try-with-resources closes the stream even
        // when writing fails.
        try (FileOutputStream out = new FileOutputStream(new File(folder(), name))) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
