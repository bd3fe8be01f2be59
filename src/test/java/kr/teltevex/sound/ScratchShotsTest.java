package kr.teltevex.sound;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchShotsTest {
    static void shot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new java.io.File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
    @Test public void shots() throws Exception {
        SmartSound a = AppDriver.meter().get();
        Dialog expiry = ShadowDialog.getLatestDialog();
        shot(expiry.getWindow().getDecorView(), "s-expiry");
        expiry.dismiss();
        ShadowMicrophone.feed(3000, 3000, 3000, 3000, 1000, 1000, 1000, 1000, 1000);
        AppDriver.idle(3000);
        shot(a.getWindow().getDecorView(), "s-meter");
        DrawerLayout d = a.findViewById(R.id.drawer_layout);
        d.openDrawer(GravityCompat.START);
        AppDriver.idle(1000);
        shot(a.getWindow().getDecorView(), "s-drawer");
        ((NavigationView) a.findViewById(R.id.drawer_view)).getMenu().performIdentifierAction(R.id.drawer_calibrate, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        DialogSound ds = Robolectric.buildActivity(DialogSound.class, i).setup().get();
        AppDriver.idle(600);
        shot(ds.getWindow().getDecorView(), "s-dialog");
        PrefActivity p = Robolectric.buildActivity(PrefActivity.class).setup().get();
        AppDriver.idle(100);
        shot(p.getWindow().getDecorView(), "s-settings");
        AppDriver.prefs().edit().putBoolean("islandscape", true).apply();
        RuntimeEnvironment.setQualifiers("+land");
        SmartSound l = AppDriver.meter().get();
        ShadowMicrophone.feed(3000, 3000);
        AppDriver.idle(3000);
        shot(l.getWindow().getDecorView(), "s-land");
        AppDriver.prefs().edit().putBoolean("issoundchart", false).apply();
        SmartSound t = AppDriver.meter().get();
        AppDriver.idle(3000);
        shot(t.getWindow().getDecorView(), "s-land-text");
    }
}
