package kr.teltevex.sound;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Test helper: starts the meter as Intro does, runs the clock, taps, and reads what is drawn. */
final class AppDriver {
    private AppDriver() {
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The meter screen as Intro starts it, within the hour after the splash. */
    static ActivityController<SmartSound> meter() {
        // Both flags are static and outlive a test, so they are reset before every start.
        Intro.introRunning = false;
        SmartSound.calibrateRequested = false;
        // A start time of now places this run within the hour after the splash, as Intro would
        // record it.
        prefs().edit().putLong("app_start_time", System.currentTimeMillis()).apply();
        // setup() runs create, start, resume and visible, so the returned activity is on screen.
        return Robolectric.buildActivity(SmartSound.class,
                new Intent(RuntimeEnvironment.getApplication(), SmartSound.class)).setup();
    }

    /** Picks a drawer item on the meter screen; the intent it started. */
    static Intent selectDrawerItem(SmartSound activity, int item) {
        ((NavigationView) activity.findViewById(R.id.drawer_view)).getMenu().performIdentifierAction(item, 0);
        // Null when the item started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs everything due by then.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void tap(View view, PointF at) {
        // Only ACTION_DOWN is sent, with no UP, so only handlers that act on the down see the tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
    }

    /** Draws the view, noting its texts and where on screen each bitmap's centre lands. */
    static Drawing draw(View view) {
        // The view must already be laid out. A zero width or height makes createBitmap throw.
        Drawing drawing = new Drawing(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(drawing);
        return drawing;
    }

    /**
     * Records texts and bitmap centres, then draws as normal, so the bitmap still holds the real
     * picture.
     */
    static final class Drawing extends Canvas {
        final List<String> texts = new ArrayList<>();
        private final List<Bitmap> bitmaps = new ArrayList<>();
        private final List<PointF> centres = new ArrayList<>();

        private Drawing(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // Centre in the canvas's current coordinates. A 40×40 bitmap at (100, 200) gives (120,
            // 220) before the matrix maps it to view pixels.
            float[] centre = { left + bitmap.getWidth() / 2f, top + bitmap.getHeight() / 2f };
            getMatrix().mapPoints(centre);
            bitmaps.add(bitmap);
            centres.add(new PointF(centre[0], centre[1]));
            super.drawBitmap(bitmap, left, top, paint);
        }

        /** Where the drawable's image was drawn, or null when it was not. */
        PointF find(int drawableId) {
            // The drawn Bitmap is a different object, so images are matched by pixels with sameAs.
            // With two identical images, the first one drawn is returned.
            Bitmap image = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId);
            for (int i = 0; i < bitmaps.size(); i++) {
                if (bitmaps.get(i).sameAs(image))
                    return centres.get(i);
            }
            return null;
        }
    }
}
