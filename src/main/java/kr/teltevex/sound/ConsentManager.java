/*
 * Builds a consent form that offers both personalized and non-personalized ads and stores it in a
 * static field that ConsentListener reads and clears. The form is loaded only when the request
 * location is in the EEA or unknown. Loading leads to ConsentListener.onConsentFormLoaded, which
 * shows it.
 */
package kr.teltevex.sound;

import android.content.Context;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager
{
    /**
     * Shared with ConsentListener; null when no form is pending.
     */
    static ConsentForm consentForm = null;

    public static void loadConsentForm(Context context)
    {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("http://policy-site.example/2018/06/privacy-policy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // If the URL could not be built, the field keeps its earlier value, so a form still
        // pending from an earlier call may be loaded below.
        if (privacyUrl != null) {
            consentForm = new ConsentForm.Builder(context, privacyUrl)
                    .withListener(new ConsentListener(context))
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .build();
        }
        if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
            if (consentForm != null) {
                consentForm.load();
            }
        }
    }
}
