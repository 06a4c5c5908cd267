/*
 * Robolectric tests that drive the real activities. Each test starts from the splash, which must
 * finish and start the main screen, then taps through to the pager preview to check browsing,
 * sharing, saving, deleting, setting the wallpaper, night mode and ad retries. Helpers advance the
 * main looper's virtual clock, poll for work done on background threads, and turn each started
 * intent into a live activity through Start.open. State shared between steps lives in the fields
 * main and p and in the static AppUtils.preferences, which is reset before each test.
 */
package com.sydelin.formularacingwallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;

import app.common.helper.util.AppUtils;
import app.wallpaper.core.util.SaveBitmapTask;

import com.bumptech.glide.Glide;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    MainActivity main;
    PagerPreviewActivity p;

    /**
     * Advances the paused main looper's virtual clock and runs every posted task that falls due in
     * that time, such as the splash's delayed steps.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Polls up to 200 times, 20 ms apart (about 4 s), for results from Glide or AsyncTask threads,
     * draining the main looper each round so their callbacks run; fails if the work is still not
     * done.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void splashOpensMainScreen() throws Exception {
        // Cleared so each test's splash must set preferences up again instead of reusing the last
        // test's handle.
        AppUtils.preferences = null;
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // 1 is MODE_NIGHT_NO, so a fresh start applies day mode.
        assertEquals(1, AppCompatDelegate.getDefaultNightMode());
        // Waits for the logo drawable, which loads off the main thread, before the splash timers
        // run.
        await(() -> splash.iconView.getDrawable() != null);
        // Five seconds of looper time cover the splash's delayed steps, after which the main
        // screen has been started and the splash is finishing.
        idle(5);
        assertTrue(splash.isFinishing());
        // Builds and resumes the activity named by the intent, with the intent's extras.
        main = Start.open(shadowOf(splash).getNextStartedActivity());
    }

    @After
    public void tearDown() {
        // Clears Glide's singleton so later tests do not share its caches or threads.
        Glide.tearDown();
    }

    PagerPreviewActivity open(int id, int position) throws Exception {
        // List rows are tapped through the shadow ListView so the item-click listener receives the
        // position; buttons are clicked directly.
        if (id == R.id.list) {
            shadowOf((ListView) main.findViewById(id)).performItemClick(position);
        } else {
            main.findViewById(id).performClick();
        }
        return Start.open(shadowOf(main).getNextStartedActivity());
    }

    static void grant() {
        // Grants write storage to the application; the activity's later checks see the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
    }

    Intent started(View button) throws Exception {
        button.performClick();
        // Polls because the start may come only after background work such as a media store
        // insert.
        await(() -> shadowOf(p).peekNextStartedActivity() != null);
        return shadowOf(p).getNextStartedActivity();
    }

    Intent shared() throws Exception {
        // The chooser intent carries the actual share intent in EXTRA_INTENT.
        return started(p.shareView).getParcelableExtra(Intent.EXTRA_INTENT);
    }

    Dialog setAs() throws Exception {
        p = open(R.id.list, 1);
        p.setAsView.performClick();
        // Without the grant, the first tap only requests permission, which shows up as the
        // request-permissions activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(p).getNextStartedActivity().getAction());
        grant();
        p.setAsView.performClick();
        // The pager moves after the dialog opens; the wallpaper applied must still be the one
        // shown when the dialog opened.
        p.viewPager.setCurrentItem(0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void nightModeIsStoredAndAppliedBySplash() {
        main.findViewById(R.id.nightBtn).performClick();
        // From day (1), one tap selects night (2).
        assertEquals(2, AppCompatDelegate.getDefaultNightMode());
        AppCompatDelegate.setDefaultNightMode(1);
        // After a reset to day, a new splash must restore night from preferences.
        Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals(2, AppCompatDelegate.getDefaultNightMode());
        main.findViewById(R.id.nightBtn).performClick();
        // A second tap stores day again.
        assertEquals(1, AppUtils.preferences.getInt("night_mode", 0));
    }

    @Test
    public void browseAndShareCatalogueFromTappedEntry() throws Exception {
        p = open(R.id.list, 1);
        // The catalogue has three entries, and the pager opens on the tapped row.
        assertEquals(3, p.adapter.getCount());
        assertEquals(1, p.viewPager.getCurrentItem());
        // Catalogue items cannot be deleted, so the delete control is hidden.
        assertEquals(View.GONE, p.deleteView.getVisibility());
        grant();
        // A catalogue image is shared as a media-store content URI, not as a file path.
        assertEquals("content", shared().<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
        p.findViewById(R.id.backIV).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void downloadNeedsPermissionThenSavedListsAndSharesIt() throws Exception {
        // With nothing downloaded, the saved list opens empty.
        assertTrue(open(R.id.savedBtn, 0).wallpapers.isEmpty());
        p = open(R.id.list, 2);
        // Set to null so the download runs with no interstitial attached.
        p.interstitialAd = null;
        p.downloadView.performClick();
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(p).getLastRequestedPermission().requestedPermissions[0]);
        // The third catalogue entry is expected to be saved as wall3.png.
        File file = new File(SaveBitmapTask.folder(), "wall3.png");
        grant();
        p.downloadView.performClick();
        await(() -> file.length() > 0);
        p = open(R.id.savedBtn, 0);
        // Saved items are already on the device, so the download control is hidden.
        assertEquals(View.GONE, p.downloadView.getVisibility());
        // A saved file is shared as its file URI text rather than as an image stream.
        assertEquals(Uri.fromFile(file).toString(), shared().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteAsksThenRemovesFilesAndClosesWhenEmpty() throws Exception {
        File folder = SaveBitmapTask.folder();
        folder.mkdirs();
        new File(folder, "a.png").createNewFile();
        new File(folder, "b.png").createNewFile();
        p = open(R.id.savedBtn, 0);
        // No keeps both files and each yes deletes the current one; after every choice the adapter
        // count must equal the number of files left.
        for (int button : new int[] {R.id.noBtn, R.id.yesBtn, R.id.yesBtn}) {
            p.deleteView.performClick();
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            assertEquals(p.adapter.getCount(), folder.list().length);
        }
        assertEquals(0, p.adapter.getCount());
        // With nothing left, tapping delete closes the preview instead of asking.
        p.deleteView.performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void applySetsTheWallpaperShownWhenDialogOpened() throws Exception {
        Dialog dialog = setAs();
        dialog.findViewById(R.id.applyNow).performClick();
        // The dialog closes at once, before the bitmap load finishes.
        assertFalse(dialog.isShowing());
        WallpaperManager manager = WallpaperManager.getInstance(p);
        await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // Compares the first pixel with the colour expected from the image shown when the dialog
        // opened.
        assertEquals(0xFF0D47A1, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }

    @Test
    public void cropHandsContentUriToSystemCropper() throws Exception {
        Intent crop = started(setAs().findViewById(R.id.cropWallpaper));
        assertEquals(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER, crop.getAction());
        // The cropper receives a content URI, not a file path.
        assertEquals("content", crop.getData().getScheme());
    }

    @Test
    public void failedInterstitialLoadIsRetriedLater() throws Exception {
        p = open(R.id.list, 0);
        // The first load fails during startup, counting one retry.
        assertEquals(1, p.retryCount);
        // The first retry waits 2 s (1000 << 1), so after two seconds a second failure has been
        // counted.
        idle(2);
        assertEquals(2, p.retryCount);
    }
}
