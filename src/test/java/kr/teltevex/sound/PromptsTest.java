/*
 * Robolectric tests of two dialogs on the meter screen: the expiry notice shown on each start and
 * the review prompt shown on back. backOnLaunch stores the launch count in "smartcount", starts a
 * screen and presses back; it tells the prompt apart from the expiry notice by comparing the
 * newest dialog before and after. Each button's effect is checked through the started activity,
 * the "smartcomment" flag and whether the screen is finishing.
 */
package kr.teltevex.sound;

import static kr.teltevex.sound.AppDriver.idle;
import static kr.teltevex.sound.AppDriver.meter;
import static kr.teltevex.sound.AppDriver.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The expiry notice on start and the review prompt on back. */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

    /**
     * The store address that both the rate button and the expiry notice's OK are expected to open.
     */
    private static final String STORE_PAGE = "market://details?id=kr.teltevex.sound";

    /** Presses back on the meter screen of the given launch; the review prompt, or null. */
    private static AlertDialog backOnLaunch(int launch, SmartSound[] screen) {
        // The count is stored one lower, so that this start makes it the launch asked for.
        prefs().edit().putInt("smartcount", launch - 1).apply();
        screen[0] = meter().get();
        // The expiry notice appears on every start, so it is kept to be compared against; if back
        // shows no new dialog, the newest one is still this object and null is returned.
        AlertDialog expiry = ShadowAlertDialog.getLatestAlertDialog();
        screen[0].onBackPressed();
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        return latest == expiry ? null : latest;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Lets the work posted by the click run before the test checks its effects.
        idle(1);
    }

    @Test
    public void reviewPromptOnlyOnLaunches5To14EveryThirdOnlineAndNotAfterNoThanks() {
        SmartSound[] screen = new SmartSound[1];
        // Launches 5, 8, 11 and 14 are every third one from 5; the launch number is the assertion
        // message, so a failure names it.
        for (int launch : new int[] {5, 8, 11, 14})
            assertEquals(launch + "", RuntimeEnvironment.getApplication().getString(R.string.rate_title),
                    shadowOf(backOnLaunch(launch, screen)).getTitle().toString());
        // Launch 4 comes before the range, 6 is off the cycle and 17 is past 14; in each case back
        // just closes the screen.
        for (int launch : new int[] {4, 6, 17}) {
            assertNull(launch + "", backOnLaunch(launch, screen));
            assertTrue(screen[0].isFinishing());
        }
        // With the flag false, as No thanks leaves it, launch 8 shows no prompt.
        prefs().edit().putBoolean("smartcomment", false).apply();
        assertNull(backOnLaunch(8, screen));
        prefs().edit().putBoolean("smartcomment", true).apply();
        // Without an active network there is no prompt, even at launch 8 with the flag on.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(backOnLaunch(8, screen));
    }

    @Test
    public void reviewRateOpensTheStorePageAndStopsThePrompt() {
        SmartSound[] screen = new SmartSound[1];
        // The positive button opens the store page, clears the flag so the prompt stops, and
        // closes the screen.
        press(backOnLaunch(5, screen), DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE_PAGE, shadowOf(screen[0]).getNextStartedActivity().getDataString());
        assertFalse(prefs().getBoolean("smartcomment", true));
        assertTrue(screen[0].isFinishing());
    }

    @Test
    public void reviewNoThanksStopsThePromptAndLaterOnlyCloses() {
        SmartSound[] screen = new SmartSound[1];
        // The neutral button (Later) only closes the screen; the flag stays on, so the prompt
        // comes again on a later launch.
        press(backOnLaunch(5, screen), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(screen[0].isFinishing());
        assertTrue(prefs().getBoolean("smartcomment", true));

        // The negative button (No thanks) clears the flag as well as closing the screen.
        press(backOnLaunch(5, screen), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen[0].isFinishing());
        assertFalse(prefs().getBoolean("smartcomment", true));
    }

    @Test
    public void expiryNoticeOkOpensTheStorePageAndLaterDoesNot() {
        SmartSound activity = meter().get();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.expire_error), shadowOf(notice).getMessage().toString());
        // OK on the notice opens the store page.
        press(notice, DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());

        activity = meter().get();
        shadowOf(activity).clearNextStartedActivities(); // the microphone permission request
        // The negative button on a second start's notice starts nothing.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
