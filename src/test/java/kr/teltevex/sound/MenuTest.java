/*
 * Checks the two toolbar actions of the meter screen. Capture must save a JPEG of the whole window
 * through MediaStore, store its content URI under capturepath and announce the saved path in a
 * toast. Rotate must request landscape, store islandscape, and give the menu item the portrait
 * title once the menu is rebuilt.
 */
package kr.teltevex.sound;

import static kr.teltevex.sound.AppDriver.idle;
import static kr.teltevex.sound.AppDriver.meter;
import static kr.teltevex.sound.AppDriver.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

/** The toolbar menu: capture and rotate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

    @Test
    public void captureSavesAJpegOfTheScreenThroughMediaStore() throws Exception {
        // External storage is marked mounted before the meter starts, as on a device with storage
        // present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SmartSound activity = meter().get();
        idle(400);
        // Menu.FIRST is the capture item's id; true means the activity handled it.
        assertTrue(shadowOf(activity).clickMenuItem(Menu.FIRST));
        idle(100);
        String path = prefs().getString("capturepath", null);
        assertTrue(path, path.startsWith("content://media/"));
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(path))) {
            Bitmap saved = BitmapFactory.decodeStream(in);
            // The saved image is as wide as the decor view, so the whole window was captured, not
            // only the meter.
            assertEquals(activity.getWindow().getDecorView().getWidth(), saved.getWidth());
        }
        String notice = ShadowToast.getTextOfLatestToast();
        assertTrue(notice, notice.startsWith(activity.getString(R.string.capture_done)));
        // The toast names a file in Pictures/smart-tools with the sound_ prefix.
        assertTrue(notice, notice.contains("Pictures/smart-tools/sound_"));
    }

    @Test
    public void rotateSwitchesOrientationAndFlipsTheTitle() {
        SmartSound activity = meter().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar fills its menu on a later pass, so the looper runs before the items are
        // read.
        idle(100);
        Menu menu = toolbar.getMenu();
        // Item 1 is the rotate item; in portrait its title offers landscape.
        assertEquals(activity.getString(R.string.menu_landscape), menu.getItem(1).getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(menu.getItem(1)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(prefs().getBoolean("islandscape", false));
        // The menu is rebuilt and the looper run so the title reflects the new orientation.
        activity.invalidateOptionsMenu();
        idle(100);
        assertEquals(activity.getString(R.string.menu_portrait), toolbar.getMenu().getItem(1).getTitle().toString());
    }
}
