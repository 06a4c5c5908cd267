/*
 * Each entry point builds a list of wallpaper strings and a prefix, and openPreview passes them to
 * PagerPreviewActivity as intent extras together with the start page. Catalogue entries are names
 * completed by the prefix string resource, while saved entries are full file URIs, so their prefix
 * is empty. The night button flips a stored mode in the shared preferences and applies it to the
 * whole app.
 */
package com.sydelin.formularacingwallpaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.common.helper.util.AppUtils;
import app.wallpaper.core.util.SaveBitmapTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Main screen: the catalogue's wallpaper names, the saved wallpapers and the night-mode switch. */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Copied into an ArrayList to match openPreview's parameter, which goes into the intent as
        // a Serializable extra.
        ArrayList<String> wallpapers = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.wallpapers)));
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, wallpapers));
        // The tapped row's index becomes the start page, and the lambda captures the same list the
        // ListView shows.
        list.setOnItemClickListener((parent, view, position, id) -> openPreview(wallpapers, position, getString(R.string.prefix)));

        findViewById(R.id.savedBtn).setOnClickListener(v -> {
            ArrayList<String> saved = new ArrayList<>();
            File[] files = SaveBitmapTask.folder().listFiles();
            // listFiles returns null when the folder is missing or unreadable, so the guard also
            // covers that case and leaves the list empty.
            for (int i = 0; files != null && i < files.length; i++) {
                saved.add(Uri.fromFile(files[i]).toString());
            }
            // Always starts at the first saved file; an empty list still opens the preview.
            openPreview(saved, 0, "");
        });

        findViewById(R.id.nightBtn).setOnClickListener(v -> {
            // Flips between NO and YES: a missing key counts as NO, so the first tap selects YES,
            // and any stored value other than NO switches back to NO.
            int nightMode = AppUtils.preferences.getInt("night_mode", AppCompatDelegate.MODE_NIGHT_NO) == AppCompatDelegate.MODE_NIGHT_NO
                    ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
            AppUtils.preferences.edit().putInt("night_mode", nightMode).apply();
            // Stored first so the choice survives a restart; setDefaultNightMode then recreates
            // the AppCompat activities already started.
            AppCompatDelegate.setDefaultNightMode(nightMode);
        });
    }

    private void openPreview(ArrayList<String> wallpapers, int position, String prefix) {
        // The receiving screen must read these same three keys: wallpapers, position and prefix.
        startActivity(new Intent(this, PagerPreviewActivity.class)
                .putExtra("wallpapers", wallpapers)
                .putExtra("position", position)
                .putExtra("prefix", prefix));
    }
}
