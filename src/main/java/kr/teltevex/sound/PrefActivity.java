/*
 * Settings screen built from the settings_sound preference XML. onCreate sets the summary of the
 * duration list. It shows the terms-of-use link only when the resolved country is "kr", and shows
 * the ad consent item only when the consent SDK places the request in the EEA or an unknown
 * region. onPostCreate inserts a tinted CustomToolbar and a thin divider above the list, and
 * onCreateView supplies AppCompat widgets on pre-Lollipop devices. onResume attaches the listener
 * that keeps the duration summary in step with its value.
 */
package kr.teltevex.sound;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.text.DecimalFormat;
import java.util.Locale;

public class PrefActivity extends PreferenceActivity {
	/**
	 * Looked up in onCreate and used again by the listener attached in onResume.
	 */
	private ListPreference durationPref;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings_sound);
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			setTheme(R.style.PrefTheme_COMMON);
		}
		
		durationPref = (ListPreference) findPreference("duration_sound");
		// The value "150" shows a fixed descriptive summary; any other value shows its list entry
		// text.
		if (durationPref.getValue().equals("150")) {
			durationPref.setSummary(getString(R.string.pref_duration_summary));
		} else {
			durationPref.setSummary(durationPref.getEntry());
		}
		
		PreferenceCategory advancedCategory = (PreferenceCategory) findPreference("advanced");
		PreferenceScreen termsofScreen = (PreferenceScreen) findPreference("termsofuse");
		
		DecimalFormat integerFormat = AppUtils.integerFormat;
		
		TelephonyManager tMan = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// ISO country code of the current mobile network; it can be empty, for example without a
		// SIM.
		String country = tMan.getNetworkCountryIso();
		String ln = Locale.getDefault().toString();
		// Fall back to the locale when the network gives no country
		if (country == null || country.length() <= 0) {
			// Locale strings look like "fr_FR", so the last two characters, lowercased, give "fr".
			// "es_US" maps to "mx" and "zh_HK" to "tw" as special cases, and a null locale string
			// falls back to "us".
			if (ln != null) {
				if (ln.equals("es_US")) {
					country = "mx";
				} else if (ln.equals("zh_HK")) {
					country = "tw";
				} else {
					ln = ln.toLowerCase();
					country = ln.substring(ln.length() - 2, ln.length());
				}
			} else {
				country = "us";
			}
		}
		
		// Outside "kr" the terms item is removed from the advanced category, not just disabled.
		if (country.equals("kr")) {
			termsofScreen.setEnabled(true);
			termsofScreen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.my_homepage_terms))));
					} catch (ActivityNotFoundException anfe) {
						anfe.printStackTrace();
					}
					
					return true;
				}
			});
		} else {
			if (advancedCategory != null && termsofScreen != null)
				advancedCategory.removePreference(termsofScreen);
		}
		
		PreferenceCategory adsCategory = (PreferenceCategory) findPreference("ads");
		
		PreferenceScreen isAdConsentScreen = (PreferenceScreen) findPreference("isadconsent");
		// In the EEA or an unknown region the item is enabled under the title "Ads". Its summary
		// switches to the personalised text unless the status is NON_PERSONALIZED, and a click
		// opens the consent form through ConsentManager. Elsewhere the item is removed.
		if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
			adsCategory.setTitle("Ads");
			isAdConsentScreen.setEnabled(true);
			if (!ConsentInformation.getInstance(this).getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
				isAdConsentScreen.setSummary(R.string.pref_personalized_summary);
			}
			isAdConsentScreen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					ConsentManager.loadConsentForm(PrefActivity.this);
					return true;
				}
			});
		} else {
			adsCategory.removePreference(isAdConsentScreen);
		}
		
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		final int mColor;
		// Climbs three parents from the list view to reach the LinearLayout that holds the
		// content, then inserts the toolbar and divider there at positions 0 and 1.
		LinearLayout frameContent = (LinearLayout)findViewById(android.R.id.list).getParent().getParent().getParent();
		// Inflated with frameContent for its layout params but not attached, because it is added
		// explicitly at index 0 below.
		CustomToolbar contentHeader = (CustomToolbar) LayoutInflater.from(this).inflate(R.layout.settings_toolbar, frameContent, false);
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// Near-white from API 21 and dark grey below it. Storing the colour in tintColor as
			// well as tinting now lets onLayout apply it again to items added later.
			mColor = 0xFFFAFAFA;
		} else {
			mColor = 0xFF303030;
		}
		contentHeader.tintColor = mColor;
		CustomToolbar.tintToolbar(contentHeader, mColor);
		
		frameContent.addView(contentHeader, 0);
		
		LinearLayout toolbarLl = new LinearLayout(this);
		toolbarLl.setOrientation(LinearLayout.VERTICAL);
		toolbarLl.setBackgroundColor(0x806B6B6B);
		// The divider gets its height from its bottom padding, about one density-independent
		// pixel: density 2.75 gives (int) 3.25 = 3 px. Its background is half-transparent grey.
		toolbarLl.setPadding(0, 0, 0, (int) (getResources().getDisplayMetrics().density + 0.5F));
		
		frameContent.addView(toolbarLl, 1);
		
		contentHeader.setNavigationOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// From API 28, when the screen has a display cutout and is in portrait (orientation 1),
		// the fullscreen window flag is cleared.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
			WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
			if (insets != null) {
				if (insets.getDisplayCutout() != null) {
					if (getResources().getConfiguration().orientation % 2 == 1) {
						getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
					}
				}
			}
		}
	}
	
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		// The framework result wins. Only when it is null, and only before API 21, are AppCompat
		// versions built for the five named widgets. Any other name returns null, so the default
		// inflation path creates the view.
		View view = super.onCreateView(name, context, attrs);
		if (view != null) {
			return view;
		}
		
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
			switch (name) {
				case "CheckedTextView":
					return new AppCompatCheckedTextView(this, attrs);
				case "Spinner":
					return new AppCompatSpinner(this, attrs);
				case "EditText":
					return new AppCompatEditText(this, attrs);
				case "CheckBox":
					return new AppCompatCheckBox(this, attrs);
				case "RadioButton":
					return new AppCompatRadioButton(this, attrs);
			}
		}
		return null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Attached on every resume, replacing the previous listener. Each stored millisecond value
		// maps to its list position, from 150 at 0 up to 72000 at 7; for example "3000" gives
		// index 3. A value not listed falls back to index 0, and returning true lets the
		// preference accept the change.
		durationPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				int index = 0;
				switch (Integer.parseInt(newValue.toString())) {
					case 150:
						index = 0;
						break;
					case 600:
						index = 1;
						break;
					case 1500:
						index = 2;
						break;
					case 3000:
						index = 3;
						break;
					case 9000:
						index = 4;
						break;
					case 18000:
						index = 5;
						break;
					case 36000:
						index = 6;
						break;
					case 72000:
						index = 7;
						break;
				}
				durationPref.setValueIndex(index);
				durationPref.setSummary(durationPref.getEntry());
				return true;
			}
		});
	}
}
