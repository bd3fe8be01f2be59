/*
 * Robolectric tests of the settings screen: each case builds it through open, which sets the
 * country the telephony shadow reports and then starts PrefActivity with the intent the meter's
 * drawer settings item gives. The tests check the duration summary, a terms-of-use entry kept only
 * for Korea (by network country, else by locale), the ad consent choice as stored by the consent
 * stub, and the toolbar's back button.
 */
package kr.teltevex.sound;

import static kr.teltevex.sound.AppDriver.idle;
import static kr.teltevex.sound.AppDriver.meter;
import static kr.teltevex.sound.AppDriver.prefs;
import static kr.teltevex.sound.AppDriver.selectDrawerItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

/** The settings screen, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class PrefActivityTest {

    /**
     * The country must be set before the build, because the tests show that the screen reads it
     * when it is created; setup takes the activity through create, start and resume, so its
     * preferences can be queried right away.
     */
    private static PrefActivity open(String networkCountry) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkCountryIso(networkCountry);
        Intent intent = selectDrawerItem(meter().get(), R.id.drawer_settings);
        return Robolectric.buildActivity(PrefActivity.class, intent).setup().get();
    }

    @Test
    public void durationSummaryDescribes150AndNamesTheOthers() {
        PrefActivity settings = open("us");
        ListPreference duration = (ListPreference) settings.findPreference("duration_sound");
        // Before any change the summary is the descriptive string, not the name of an entry.
        assertEquals(settings.getString(R.string.pref_duration_summary), duration.getSummary());
        // The listener has to return true, or the new value would be refused; it also sets the
        // summary to the chosen entry's label.
        assertTrue(duration.getOnPreferenceChangeListener().onPreferenceChange(duration, "3000"));
        assertEquals("10 minutes", duration.getSummary());

        // A stored value is shown by a newly built screen as well, not only after a change goes
        // through the listener.
        prefs().edit().putString("duration_sound", "600").apply();
        duration = (ListPreference) open("us").findPreference("duration_sound");
        assertEquals("2 minutes", duration.getSummary());
    }

    @Test
    public void termsOfUseOnlyForKorea() {
        PrefActivity settings = open("kr");
        Preference terms = settings.findPreference("termsofuse");
        // A click starts a view of the terms page, which is checked through the next started
        // activity's data.
        terms.getOnPreferenceClickListener().onPreferenceClick(terms);
        assertEquals(settings.getString(R.string.my_homepage_terms), shadowOf(settings).getNextStartedActivity().getDataString());

        // Outside Korea the entry is taken out of the screen entirely, so findPreference gives
        // null.
        assertNull(open("us").findPreference("termsofuse"));
    }

    @Test
    public void countryFallsBackToTheLocaleWhenTheNetworkGivesNone() {
        // The default locale is global to the JVM, so it is put back in finally, where a failed
        // assertion cannot skip it.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.KOREA);
            // An empty network country makes the screen fall back to the country of the default
            // locale.
            assertNotNull(open("").findPreference("termsofuse"));
            Locale.setDefault(new Locale("es", "US")); // Mexico, not US-Spanish
            assertNull(open("").findPreference("termsofuse"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void adConsentChoiceIsStoredAndShown() {
        PrefActivity settings = open("us");
        Preference consent = settings.findPreference("isadconsent");
        // With nothing stored, the consent stub reports UNKNOWN, and the screen shows the
        // personalized summary for it.
        assertEquals(settings.getString(R.string.pref_personalized_summary), consent.getSummary());
        consent.getOnPreferenceClickListener().onPreferenceClick(consent);
        // Gives the main looper time to run posted work, such as the stub form's loaded callback,
        // before the newest dialog is taken.
        idle(100);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // non-personalized
        // Making a choice closes the settings screen.
        assertTrue(settings.isFinishing());
        assertNull(ConsentManager.consentForm); // the closed form holds the screen no longer

        // A new screen reads the stored status, so its summary now names non-personalized ads.
        consent = open("us").findPreference("isadconsent");
        assertEquals(settings.getString(R.string.pref_nonpersonalized_summary), consent.getSummary());
    }

    @Test
    public void toolbarBackCloses() {
        PrefActivity settings = open("us");
        // The toolbar is found by going up three parents from the preference list and taking the
        // first child, so this depends on how the layout is nested.
        CustomToolbar toolbar = (CustomToolbar) ((ViewGroup) settings.findViewById(android.R.id.list)
                .getParent().getParent().getParent()).getChildAt(0);
        // Each ImageButton in the toolbar is clicked; the test expects one of them to close the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        }
        assertTrue(settings.isFinishing());
    }
}
