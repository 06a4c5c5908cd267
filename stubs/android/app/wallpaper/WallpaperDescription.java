// Stand-in: Robolectric's WallpaperManager shadow names this class, which android-all 15 lacks.
package android.app.wallpaper;

public class WallpaperDescription {
}
