/*
 * Shows the logo while applying the saved night-mode setting and window flags, then runs three
 * delayed steps on the main thread. The shared preferences object in AppUtils is created here if
 * no earlier code has set it. SplashRunnable, DelayedNavigationRunnable and MainActivityRunnable
 * fire at 2, 3 and 5 seconds, in that order.
 */
package com.sydelin.formularacingwallpaper;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.common.helper.util.AppUtils;
import app.wallpaper.core.DelayedNavigationRunnable;
import app.wallpaper.core.MainActivityRunnable;
import app.wallpaper.core.SplashRunnable;
import app.wallpaper.core.util.PermissionUtil;

import com.bumptech.glide.Glide;

public class SplashActivity extends AppCompatActivity {

    public ImageView iconView;
    public LinearLayout iconLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if(AppUtils.preferences == null){
            AppUtils.preferences = getApplicationContext().getSharedPreferences("wall_data", MODE_PRIVATE);
        }
        // Reads the stored night mode and applies it app-wide, falling back to MODE_NIGHT_NO when
        // no value has been saved.
        int nightMode = AppUtils.preferences.getInt("night_mode", AppCompatDelegate.MODE_NIGHT_NO);
        AppCompatDelegate.setDefaultNightMode(nightMode);

        int screenWidth = PermissionUtil.getScreenWidth(SplashActivity.this);
        int contentWidth = PermissionUtil.dpToPx(24.0f);

        if(screenWidth > contentWidth){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        iconView = findViewById(R.id.icon);

        Glide.with(SplashActivity.this).load(R.drawable.logo).into(iconView);
        iconLayout = findViewById(R.id.iconLay);
        // new Handler() binds to the main thread's looper here, so all three runnables run on the
        // UI thread, timed from this point.
        new Handler().postDelayed(new SplashRunnable(SplashActivity.this), 2000);

        new Handler().postDelayed(new DelayedNavigationRunnable(this), 3000);

        new Handler().postDelayed(new MainActivityRunnable(SplashActivity.this), 5000);
    }

    /**
     * Left empty so back presses are swallowed and the splash cannot be left before its delayed
     * steps run.
     */
    @Override
    public void onBackPressed() {

    }
}
