/*
 * Walks the app from the launcher intent to a live reading on the meter. The launch intent is
 * resolved through the package manager, so the test follows whichever activity the manifest marks
 * for launch; after the splash it takes the intent that activity started and builds SmartSound
 * from it. Amplitudes fed to the microphone must then show up as a reading of 70, and screen saves
 * each screen reached as a PNG.
 */
package kr.teltevex.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: Android's launcher intent opens Intro, whose splash hands on to the meter screen.
 * Writes a PNG of each screen reached to target/screens/ and prints the activity in front.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensIntroThenTheMeter() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Asking the package manager for the launch intent, instead of naming Intro, checks the
        // manifest as well as the splash.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity intro = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        screen(intro, "1-intro");

        // 2300 ms of main-looper time runs past the 2.2 s splash, by which point the meter's start
        // must have been queued.
        ShadowLooper.idleMainLooper(2300, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(SmartSound.class.getName(), next.getComponent().getClassName());

        // Building the meter from the captured intent reproduces how the splash opens it.
        SmartSound meter = Robolectric.buildActivity(SmartSound.class, next).setup().get();
        AppDriver.draw(meter.soundView); // the first frame lays the meter out
        // 20·log10(1000) is 60 dB and 20·log10(3162) is about 70 dB, so the five louder samples
        // come last and the shown reading ends at 70.
        ShadowMicrophone.feed(1000, 1000, 1000, 1000, 1000, 3162, 3162, 3162, 3162, 3162);
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertTrue(AppDriver.draw(meter.soundView).texts.contains("70"));
        screen(meter, "2-meter");
    }

    /**
     * Prints the activity's class and saves its whole window, decor view included, under the given
     * name; the decor view must already be laid out, since a bitmap of zero width or height cannot
     * be created.
     */
    static void screen(Activity activity, String name) throws Exception {
        System.out.println("In front: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs returns false when the folder already exists, which is ignored; the path is
        // relative to the working directory.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
