/*
 * Static helpers that check a list of permissions, read the screen width in pixels and convert dp
 * to pixels.
 */
package app.wallpaper.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    public static String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns true as soon as any one permission is not granted; an empty array returns false.
     */
    public static boolean needsPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(float dp) {
        // Uses the system display density, not the activity's: at density 2.75, 10 dp gives 27.5,
        // which rounds to 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
