/*
 * Holds a static preferences handle shared across screens and builds a scale animation that grows
 * a view from nothing to full size.
 */
package app.common.helper.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.view.View;

public class AppUtils {

    /**
     * Static and null until assigned; MainActivity's night button reads it directly, so it must be
     * set before that tap.
     */
    public static SharedPreferences preferences;

    public static AnimatorSet scaleAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f), ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f));
        return set;
    }
}
