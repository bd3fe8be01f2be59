/*
 * Shows the consent form once it has loaded, provided the Activity is still running. On close or
 * error it clears the form held in ConsentManager.consentForm, and closing also finishes the
 * Activity. The Context passed in must be an Activity, because each callback casts it.
 */
package kr.teltevex.sound;

import android.app.Activity;
import android.content.Context;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentListener extends ConsentFormListener
{
    final Context activity;

    ConsentListener(Context activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoaded()
    {
        // The form is shown only if the Activity has not started finishing; otherwise the
        // reference is dropped and nothing is shown.
        if (ConsentManager.consentForm != null) {
            if (!((Activity) activity).isFinishing()) {
                ConsentManager.consentForm.show();
            } else
                ConsentManager.consentForm = null;
        }
    }

    @Override
    public void onConsentFormOpened()
    {
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree)
    {
        // The form, its listener and the Activity are let go once the form is closed.
        ConsentManager.consentForm = null;
        ((Activity) activity).finish();
    }

    @Override
    public void onConsentFormError(String errorDescription)
    {
        ConsentManager.consentForm = null;
    }
}
