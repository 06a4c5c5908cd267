/*
 * Opens a system share chooser whose only content is the given string as plain text.
 */
package app.wallpaper.core.util;

import android.app.Activity;
import android.content.Intent;

public class ShareUtil {

    public static void shareUrl(String url, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
