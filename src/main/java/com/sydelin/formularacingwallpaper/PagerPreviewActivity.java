/*
 * Shows a swipeable pager of wallpapers built from a name list and a prefix passed in the
 * launching intent, with buttons to save, share, set as wallpaper or delete the shown one. One
 * shared click listener switches on the tapped view's id, and each action reads the name at the
 * pager's current page. Save and share load that image with Glide as a bitmap and hand it to a
 * task. Save, share and set-as first check PermissionUtil and only request permissions on that tap
 * when any are missing. Ads load only after the ad SDK finishes initializing, so the interstitial
 * field stays null until then.
 */
package com.sydelin.formularacingwallpaper;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import app.common.helper.util.AppUtils;
import app.wallpaper.core.ConfirmDeleteClickListener;
import app.wallpaper.core.DismissDialogClickListener;
import app.wallpaper.core.InterstitialAdListener;
import app.wallpaper.core.adapter.WallpaperPagerAdapter;
import app.wallpaper.core.util.ApplyWallpaperClickListener;
import app.wallpaper.core.util.CropWallpaperClickListener;
import app.wallpaper.core.util.DepthPageTransformer;
import app.wallpaper.core.util.PermissionUtil;
import app.wallpaper.core.util.SaveBitmapTask;
import app.wallpaper.core.util.ShareBitmapTask;
import app.wallpaper.core.util.ShareUtil;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

public class PagerPreviewActivity extends AppCompatActivity {

    //View Pager
    public ViewPager viewPager;

    //Buttons
    public ImageView shareView, downloadView, setAsView, deleteView;

    //Helper
    public ArrayList<String> wallpapers;
    /**
     * Page index to open first, read from the intent extra "position" with 0 as the default.
     */
    public int position;
    /**
     * Text placed before each wallpaper name to form the URI that Glide loads; whether it is empty
     * decides which buttons are shown and how sharing works.
     */
    public String prefix;
    public WallpaperPagerAdapter adapter;

    /**
     * One listener serves all four action buttons and dispatches on the view id; ids not listed in
     * the switch are ignored.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.downloadIV:

                    String[] permissions = PermissionUtil.requiredPermissions;

                    // If any permission is missing, this tap only requests it with request code 1
                    // and starts no save; the user has to tap again once it is granted.
                    if(PermissionUtil.needsPermissions(PagerPreviewActivity.this, permissions)){

                        ActivityCompat.requestPermissions(PagerPreviewActivity.this, permissions, 1);

                    }else{

                        // The load is asynchronous, so the name is taken from the page now.
                        String name = wallpapers.get(viewPager.getCurrentItem());
                        // Glide.with(activity) ties the request to this activity's lifecycle, and
                        // onResourceReady runs on the main thread once decoding finishes.
                        Glide.with(PagerPreviewActivity.this)
                                .asBitmap()
                                .load(Uri.parse(prefix + name))
                                .into(new CustomTarget<Bitmap>() {
                                    // Left empty because the bitmap is passed straight to
                                    // SaveBitmapTask and this target keeps no reference to it.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                        new SaveBitmapTask(resource, name, PagerPreviewActivity.this)
                                                .execute();

                                    }
                                });

                        // Result code 10 tells the launching screen that a save was started; it is
                        // set as soon as the load is queued, before the bitmap arrives.
                        setResult(10, new Intent());

                    }

                    // The interstitial is null until the SDK init callback runs prepareAd, and
                    // isReady stays false until a load succeeds, so both checks are needed. It
                    // runs even when permissions were just requested.
                    if(interstitialAd != null && interstitialAd.isReady()){
                        interstitialAd.showAd();
                    }

                    break;
                case R.id.shareIV:

                    permissions = PermissionUtil.requiredPermissions;

                    if (PermissionUtil.needsPermissions(PagerPreviewActivity.this, permissions)) {

                        ActivityCompat.requestPermissions(PagerPreviewActivity.this, permissions, 1);

                    } else {

                        // With an empty prefix the name alone is handed to ShareUtil.shareUrl and
                        // no bitmap is loaded; the early return also skips the interstitial logic,
                        // which this case never reaches anyway.
                        if (prefix.equals("")) {
                            ShareUtil.shareUrl(prefix + wallpapers.get(viewPager.getCurrentItem()), PagerPreviewActivity.this);
                            return;
                        }

                        Glide.with(PagerPreviewActivity.this)
                                .asBitmap()
                                .load(Uri.parse(prefix + wallpapers.get(viewPager.getCurrentItem())))
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                        new ShareBitmapTask(resource, PagerPreviewActivity.this).execute();

                                    }
                                });

                    }

                    break;
                case R.id.deleteIV:

                    // The delete dialog is only offered while the list has entries; with none left
                    // there is nothing to show, so the screen closes.
                    if (wallpapers.size() > 0) {

                        // creating Dialog box
                        final Dialog dialog = new Dialog(PagerPreviewActivity.this);
                        dialog.setContentView(R.layout.delete_popup_lay);
                        // A transparent window background means only the layout's own background
                        // is drawn around the popup.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        LinearLayout alertLay = dialog.findViewById(R.id.alertLay);
                        TextView noBtn = dialog.findViewById(R.id.noBtn);
                        TextView yesBtn = dialog.findViewById(R.id.yesBtn);

                        noBtn.setOnClickListener(new DismissDialogClickListener(dialog));

                        // The confirm listener gets the activity itself plus the dialog, so any
                        // deleting and dismissing happens inside ConfirmDeleteClickListener.
                        yesBtn.setOnClickListener(new ConfirmDeleteClickListener(PagerPreviewActivity.this, dialog));

                        dialog.show();

                        // The scale animation starts after show() so it runs on views that are
                        // already attached; 400 ms with ease-in-out.
                        AnimatorSet scaleAnimation = AppUtils.scaleAnimator(alertLay);
                        scaleAnimation.setDuration(400);
                        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                        scaleAnimation.start();
                    }else{
                        finish();
                    }

                    break;
                case R.id.setAsIV:

                    permissions = PermissionUtil.requiredPermissions;

                    if (PermissionUtil.needsPermissions(PagerPreviewActivity.this, permissions)) {

                        ActivityCompat.requestPermissions(PagerPreviewActivity.this, permissions, 1);

                    } else {

                        // The name is captured now, so both options act on the page shown at tap
                        // time even if the pager moves while the dialog is open.
                        String wallpaper = wallpapers.get(viewPager.getCurrentItem());

                        View dialogView = LayoutInflater.from(PagerPreviewActivity.this).inflate(R.layout.dialog_options_wall, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(PagerPreviewActivity.this);
                        builder.setView(dialogView);

                        CardView cardView = dialogView.findViewById(R.id.alertLay);
                        LinearLayout applyNow = dialogView.findViewById(R.id.applyNow), cropWallpaper = dialogView.findViewById(R.id.cropWallpaper);
                        AlertDialog alertDialog = builder.create();

                        // Both option listeners get the same dialog, the prefix and the captured
                        // name; they differ only in argument order.
                        applyNow.setOnClickListener(new ApplyWallpaperClickListener(alertDialog, prefix, PagerPreviewActivity.this, wallpaper));

                        cropWallpaper.setOnClickListener(new CropWallpaperClickListener(alertDialog, PagerPreviewActivity.this, prefix, wallpaper));

                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        alertDialog.show();

                        AnimatorSet scaleAnimation = AppUtils.scaleAnimator(cardView);
                        scaleAnimation.setDuration(400);
                        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                        scaleAnimation.start();

                    }

                    if(interstitialAd != null && interstitialAd.isReady()){
                        interstitialAd.showAd();
                    }

                    break;
            }

        }
    };

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and overridePendingTransition must follow it
        // to replace the default exit animation with the slide-down pair.
        super.onBackPressed();
        overridePendingTransition(R.anim.animate_slide_down_enter, R.anim.animate_slide_down_exit);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up action and the back icon through onBackPressed so they get the
        // same slide-down animation; true marks the event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_preview);

        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // Initialization is asynchronous; the banner load and prepareAd run only in this callback,
        // which is why interstitialAd can still be null when a button is tapped.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                MaxAdView adView = findViewById(R.id.MaxAdView);
                adView.loadAd();
                prepareAd();
            }
        });

        int screenWidth = PermissionUtil.getScreenWidth(PagerPreviewActivity.this);
        int contentWidth = PermissionUtil.dpToPx(24.0f);

        // Compares the screen width in pixels with 24 dp converted to pixels: when wider, the
        // window may draw beyond its limits; otherwise it goes fullscreen.
        if(screenWidth > contentWidth){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        //initialize views
        ImageView backView = findViewById(R.id.backIV);
        viewPager = findViewById(R.id.viewPager);
        shareView = findViewById(R.id.shareIV);
        downloadView = findViewById(R.id.downloadIV);
        deleteView = findViewById(R.id.deleteIV);
        setAsView = findViewById(R.id.setAsIV);

        //get values from intent
        wallpapers = getIntent().getStringArrayListExtra("wallpapers");
        position = getIntent().getIntExtra("position", 0);
        prefix = getIntent().getStringExtra("prefix");

        //set up viewpager
        adapter = new WallpaperPagerAdapter(PagerPreviewActivity.this, wallpapers, prefix);
        viewPager.setAdapter(adapter);
        // Must follow setAdapter, since the pager has no pages to select before it has an adapter.
        viewPager.setCurrentItem(position);
        // Passing true draws pages in reverse order, so the incoming page is layered according to
        // DepthPageTransformer.
        viewPager.setPageTransformer(true, new DepthPageTransformer());

        //onclick listeners
        backView.setOnClickListener(v -> onSupportNavigateUp());
        downloadView.setOnClickListener(clickListener);
        shareView.setOnClickListener(clickListener);
        setAsView.setOnClickListener(clickListener);
        deleteView.setOnClickListener(clickListener);

        // An empty prefix shows delete and hides download; any other prefix does the reverse.
        if(prefix.equals("")){
            downloadView.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
        }else{
            downloadView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
        }

    }

    // Failed interstitial loads, counted by InterstitialAdListener.
    public int retryCount;

    public MaxInterstitialAd interstitialAd;

    private void prepareAd()
    {
        interstitialAd = new MaxInterstitialAd( "YOUR_AD_UNIT_ID", this );
        // The listener is set before loadAd so the outcome of this first load reaches it.
        interstitialAd.setListener( new InterstitialAdListener(PagerPreviewActivity.this) );
        interstitialAd.loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
