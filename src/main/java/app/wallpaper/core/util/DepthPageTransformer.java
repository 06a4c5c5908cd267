/*
 * Gives a ViewPager a depth effect: a page to the right of centre stays in place, fading and
 * shrinking as it moves off, while other pages slide normally.
 */
package app.wallpaper.core.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        boolean behind = position > 0f && position <= 1f;
        float scale = behind ? 1f - 0.25f * position : 1f;
        page.setAlpha(position < -1f || position > 1f ? 0f : behind ? 1f - position : 1f);
        // At position 0.5 the page shifts back by half its width, with alpha 0.5 and scale 0.875;
        // beyond ±1 it is invisible.
        page.setTranslationX(behind ? page.getWidth() * -position : 0f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
