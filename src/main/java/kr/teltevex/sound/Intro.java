/*
 * Splash activity that plays two intro animations, initialises the Mobile Ads SDK, may start
 * loading an interstitial ad, and posts launchRunnable to open SmartSound after splashDelay
 * milliseconds. It first enforces the orientation saved in preferences. When the current
 * configuration does not match, skipSetup makes onCreate, onStart and onPause do nothing beyond
 * the framework calls, leaving the work to the instance running in the requested orientation.
 * onPause cancels the pending launch and onStart posts it again, so the delay restarts each time
 * the activity becomes visible.
 */
package kr.teltevex.sound;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class Intro extends AppCompatActivity {
	protected static boolean introRunning;
	private SharedPreferences prefs;
	long startTime;
	boolean paused, leftIntro, adShown;
	private int splashDelay = 2200;
	int exitDelay = 6300;
	
	private boolean landscape = false, skipSetup = false;
	
	Handler handler = new Handler();
	
	/**
	 * Opens the main screen with a fade and sets leftIntro. When adShown is true, this run does
	 * nothing.
	 */
	Runnable launchRunnable = new Runnable() {
		@Override
		public void run() {
			if (!adShown) {
				leftIntro = true;
				launchMain(Intro.this);
				
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		}
	};
	
	private final Class mainActivity = SmartSound.class;
	
	InterstitialAd interstitialAd = null;
	
	/**
	 * Starts mainActivity and finishes the splash, so the splash is no longer open behind the main
	 * screen.
	 */
	static void launchMain(Intro intro) {
		intro.startActivity(new Intent(intro.getApplicationContext(), intro.mainActivity));
		intro.finish();
	}
	
	@Override
	public void onBackPressed() {
		// Back within the first second cancels the pending launch and ends the process. Later,
		// Back opens the main screen at once instead of waiting for the timer.
		if (System.currentTimeMillis() < startTime + 1000L) {
			if (handler != null) {
				if (launchRunnable != null) {
					handler.removeCallbacks(launchRunnable);
				}
			}
			System.exit(0);
		} else {
			leftIntro = true;
			startActivity(new Intent(getApplicationContext(), mainActivity));
			finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			
			exitDelay = 4300;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		startTime = System.currentTimeMillis();
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		landscape = prefs.getBoolean("islandscape", false);
		
		Configuration conf = getResources().getConfiguration();
		int confOr = conf.orientation;
		
		if (landscape) {
			// ORIENTATION_PORTRAIT is 1 and ORIENTATION_LANDSCAPE is 2. An odd value here means
			// the device is in portrait while landscape is requested; an even value in the other
			// branch means the reverse.
			if (confOr % 2 == 1) {
				skipSetup = true;
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			landscape = true;
		} else {
			if (confOr % 2 == 0) {
				skipSetup = true;
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		if (skipSetup)
			return;
		
		setContentView(R.layout.intro);
		
		ImageView iconImageView = findViewById(R.id.intro_icon);
		ImageView textImageView = findViewById(R.id.intro_smarttools);
		
		if (iconImageView != null) {
			Animation iconAnim = AnimationUtils.loadAnimation(this, R.anim.intro_updown);
			if (iconAnim != null) {
				iconAnim.setRepeatCount(0);
				iconImageView.startAnimation(iconAnim);
			}
		}
		if (textImageView != null) {
			Animation textAnim = AnimationUtils.loadAnimation(this, R.anim.intro_fadein);
			if (textAnim != null) {
				textAnim.setRepeatCount(0);
				textImageView.startAnimation(textAnim);
			}
		}
		
		// Resets the flags, so every instance that gets past the orientation check starts from the
		// same state.
		paused = false;
		leftIntro = false;
		adShown = false;
		introRunning = false;
		
		// In night mode the navigation bar is painted black. setNavigationBarColor exists only
		// from API 21.
		if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setNavigationBarColor(Color.BLACK);
			}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		if (skipSetup)
			return;
		
		// Launch counter from preferences. An interstitial is requested only when it is at least 2
		// and the network is connected.
		int counter = prefs.getInt("smartcount", 0);
		
		boolean eff = prefs.getBoolean("iseffectsound", true);
		
		try {
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});
			
			if (eff) {
				// The ads volume follows the effect-sound preference: 0.17 of the app volume when
				// it is on, muted when it is off.
				MobileAds.setAppVolume(0.17F);
			} else {
				MobileAds.setAppVolume(0.0F);
			}
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (counter >= 2 && AppUtils.isNetworkConnected(this)) {
			try {
				IntroAdCallback adCallback = new IntroAdCallback(this);
				InterstitialAd.load(Intro.this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new IntroAdLoadCallback(this, adCallback));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// While an ad is loading, the splash waits 3300 ms instead of the default 2200.
			splashDelay = 3300;
		}
		
		if (handler != null) {
			if (launchRunnable != null) {
				handler.postDelayed(launchRunnable, splashDelay);
			}
		}
		
		SharedPreferences.Editor editor = prefs.edit();
		// Records this launch time under "app_start_time" on each start that is not skipped.
		editor.putLong("app_start_time", System.currentTimeMillis());
		editor.apply();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if (skipSetup)
			return;
		
		if (handler != null) {
			if (launchRunnable != null) {
				handler.removeCallbacks(launchRunnable);
			}
		}
		// Removing the callback here means a splash left in the background never opens the main
		// screen by itself.
		paused = true;
	}
}
