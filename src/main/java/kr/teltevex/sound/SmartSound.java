/*
 * Runs the sound meter screen: it locks the orientation from saved preferences, loads per-device
 * sound settings, builds the drawer UI and ads, and starts or stops recording with the visible
 * lifecycle. The static fields hold settings shared across the package, and most of them are
 * refreshed from SharedPreferences in onCreate, onStart and onResume. When the requested
 * orientation does not match the current one, skipUi is set and the later lifecycle methods return
 * early. While started, updateRunnable calls SoundMeter.updateMeter every 200 ms until onStop
 * removes it. onDestroy releases the sound pool and can relaunch the activity after a
 * rotation-lock change.
 */
package kr.teltevex.sound;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;

import java.util.Calendar;
import java.util.Locale;

public class SmartSound extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
	/**
	 * Reloaded from the soundcalibrate preference in every onResume, so a value changed in
	 * settings takes effect on return.
	 */
	protected static int calibration;		// calibration before sound measure
	/**
	 * Mirrors the islandscape preference; it is also forced to true by the device check in
	 * onCreate and toggled by the rotate menu item.
	 */
	protected static boolean landscape;
	protected static boolean soundChart;
	protected static boolean effectSound = true;
	protected static int baseSound;
	protected static float soundGap;
	protected static float deviceWidth;
	/**
	 * Read from the duration_sound preference in onStart, falling back to 150 when the key is
	 * missing.
	 */
	protected static int duration=150;
	protected static boolean sensor30;
	protected static boolean soundLevel;
	/**
	 * Set by loadAds to 1 when the AdFit banner is used and 0 for the adaptive banner;
	 * updateBottomBar sizes the bottom bar from it.
	 */
	protected static int adMode;
	/**
	 * True only when system auto-rotate is off and the isupsidedown preference is set; with
	 * auto-rotate on, onStart clears it.
	 */
	protected static boolean upsideDownLocked;

	/**
	 * Drives the 200 ms meter update loop, so onStop can cancel exactly the callbacks posted here.
	 */
	private Handler handler = new Handler();
	/**
	 * Set in onCreate when this instance was created in the wrong orientation; onResume, onStart,
	 * onStop, onPause and part of onDestroy then do nothing, because the content view was never
	 * set.
	 */
	private boolean skipUi = false;
	private boolean upsideDown = false;
    private boolean autoRotate = true;
	/**
	 * Set in onStart when the upside-down preference changed while auto-rotate is on; onDestroy
	 * then relaunches this activity.
	 */
	private boolean restartPending = false;
	/**
	 * Set when calibration is opened from the drawer while the sound view is not running, just
	 * before the view is redrawn.
	 */
	protected static boolean calibrateRequested;

	SoundView soundView;
	private SoundMeter soundRecorder;
	private SoundPlayer soundPlayer = new SoundPlayer(this);
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Launch counter persisted as smartcount; it drives when the review dialog appears.
	 */
	private int smartCount = 0;
	private NavigationView navigationView;


	/**
	 * Closes an open drawer first; otherwise it may show the review dialog once in place of
	 * leaving the screen.
	 */
	@Override
	public void onBackPressed()
	{
		final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		if(drawerLayout!=null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		} else {
			boolean showReviews = prefs.getBoolean("smartcomment",true);
			// The counter condition holds only at counts 5, 8, 11 and 14: for 8, (8-5)%3 is 0,
			// while for 9 it is 1, and counts above 15 never qualify.
			if(!showReviewed && showReviews && AppUtils.isNetworkConnected(this) &&
					smartCount>=5 && (smartCount-5)%3 == 0 && smartCount<=15) {

				// The light theme is set only while the dialog is built, then the dark theme is
				// set again right after show.
				setTheme(R.style.MyTheme_LIGHT);

				// display popup to leave a review
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.rate_title);
				builder.setIcon(R.drawable.ic_star);
				builder.setMessage(getString(R.string.rate_msg));
				builder.setCancelable(true);
				builder.setPositiveButton(R.string.ok, new RatePositiveListener(this, editor));
				builder.setNegativeButton(R.string.rate_nothanks, new DisableCommentClickListener(editor, this));
				builder.setNeutralButton(R.string.rate_later, new FinishActivityClickListener(this));
				builder.show(); // display popup message
				setTheme(R.style.MyTheme_DARK_d);
				// Stops the dialog from reappearing on later back presses in this same instance.
				showReviewed = true;
			}
			else {
				super.onBackPressed();
			}
		}
	}

	/**
	 * Order matters here: orientation and device settings are settled and saved before the early
	 * return, so a skipped instance still stores them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		landscape = prefs.getBoolean("islandscape",false);
		upsideDown = prefs.getBoolean("isupsidedown",false);
		// Reads the system auto-rotate setting; the reverse orientations are requested only when
		// it is on and the upside-down preference is set.
		autoRotate = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
		Configuration config = getResources().getConfiguration();

		// Configuration.orientation is 1 for portrait and 2 for landscape, so an odd value while
		// landscape is wanted means a mismatch; for example, 1 % 2 == 1 sets skipUi.
		if(landscape) {
			if(config.orientation%2 == 1)
				skipUi = true;
            if(upsideDown && autoRotate)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            else
			    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			landscape = true;
		} else {
			// An undefined orientation (0) also counts as a mismatch here, because 0 % 2 == 0.
			if(config.orientation%2 == 0)
				skipUi = true;
            if(upsideDown && autoRotate)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            else
			    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// The stored values are strings, so they are parsed; a missing key yields 0 and makes
		// deviceWidth 0 below.
		deviceWidth = Float.parseFloat(prefs.getString("devicewidth","0"));
		sensor30 = prefs.getBoolean("issensor30",false);
		baseSound = Integer.parseInt(prefs.getString("sound0","0"));
		soundGap = Float.parseFloat(prefs.getString("sound0gap","0"));
		soundChart = prefs.getBoolean("issoundchart",true);

		DeviceSoundConfig deviceSoundConfig = new DeviceSoundConfig(this);
		// Values are refreshed from DeviceSoundConfig on first run (deviceWidth still 0) or when
		// the stored sound0 no longer matches its delay, and the new values are then written back.
		if(deviceWidth==0 || baseSound!=deviceSoundConfig.getDelay()) {
			baseSound = deviceSoundConfig.getDelay();
			soundGap = deviceSoundConfig.getGain();
			deviceWidth = deviceSoundConfig.getThreshold();
			sensor30 = deviceSoundConfig.isTablet();

			if(!deviceSoundConfig.isEnabled())
				Toast.makeText(this, getString(R.string.nosoundmeter_msg), Toast.LENGTH_LONG).show();

			// Forces landscape when the threshold exceeds 170, or when isTablet is true and it
			// exceeds 150 or is negative; skipUi is set because the current layout may not match.
			if(deviceWidth>170 || (sensor30 && (deviceWidth>150 || deviceWidth<0))) {
				landscape = true;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				skipUi = true;
			}

			prefsEditor.putString("sound0", Integer.toString(baseSound));
			prefsEditor.putString("sound0gap", Float.toString(soundGap));
			prefsEditor.putString("devicewidth", Float.toString(deviceWidth));
			prefsEditor.putBoolean("issensor30", sensor30);
			prefsEditor.putBoolean("islandscape", landscape);
			prefsEditor.apply();
		}

		smartCount = prefs.getInt("smartcount",0);
		// Counted only on a fresh launch; instances restored from a saved state, such as after
		// rotation, do not increase the counter.
		if(savedInstanceState==null) {
			smartCount++;
			prefsEditor.putInt("smartcount",smartCount);
			prefsEditor.apply(); // apply all above
		}

		// Stops before setContentView, so soundView, soundRecorder and the ad views stay null in
		// this instance.
		if(skipUi) {
			return;
		}

		setContentView(R.layout.drawer_sound);

		// create our manager instance after the content view is set
		soundView = findViewById(R.id.soundview_view);
		soundView.setSoundPlayer(soundPlayer);
		soundRecorder = new SoundMeter(getApplicationContext());

		// Mode 9 lets loadAds pick the ad network from the locale and connectivity.
		loadAds(9);
		updateBottomBar(false);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawerLayout.addDrawerListener(toggle);
		toggle.syncState();

		navigationView = findViewById(R.id.drawer_view);
		navigationView.setNavigationItemSelectedListener(this);
		View header = navigationView.getHeaderView(0);

		// A missing package only skips the version label in the drawer header; the rest of setup
		// continues.
		try {
            PackageInfo packageInfo;
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            TextView drawerText = header.findViewById(R.id.drawer_text);
            if (drawerText != null)
                drawerText.setText(getString(R.string.navigation_version).concat(packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

		// In night mode the navigation bar is painted black; setNavigationBarColor exists only
		// from Lollipop on.
		if(((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.getWindow().setNavigationBarColor(Color.BLACK);
		}

		Calendar cal = AppUtils.calendar;
		// 365 days in milliseconds; the notice appears once the current time is more than that
		// past AppUtils.calendar.
		long expire = 31536000000L; /// 365 * 24 * 60 * 60 * 1000
		if(System.currentTimeMillis() > cal.getTimeInMillis()+expire) {
			// display popup
			new AlertDialog.Builder(this)
					.setTitle("Notification")
					.setIcon(R.mipmap.icon)
					.setMessage(R.string.expire_error)
					.setPositiveButton(R.string.ok, new ExpirePositiveListener(this))
					.setNegativeButton(R.string.rate_later, new NoOpClickListener())
					.show();
		}

		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundPlayer.initPool();
		
		if(!getString(R.string.app_sound_ver).contains("Sound")) {
			finish();
		}

		// Request code 3 marks the microphone request; onRequestPermissionsResult starts recording
		// once it is granted.
		if(ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[] {Manifest.permission.RECORD_AUDIO}, 3);
		}
	}


	/**
	 * The Google banner is destroyed before the skipUi check, so a skipped instance still frees
	 * it.
	 */
	@Override
	protected void onDestroy()
	{
		if(adView!=null)
			adView.destroy();

		super.onDestroy();

		if(skipUi) {
			return;
		}

		if(adfitView!=null)
			adfitView.destroy();
		adfitView = null;

		// The sound player is released on a later pass of the main looper instead of during
		// onDestroy itself.
		if(soundPlayer!=null)
			new Handler().postDelayed(new SoundReleaseTask(soundPlayer) ,0);

		// The relaunch is delayed by 150 ms so it starts after this instance has finished tearing
		// down.
		if(restartPending) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(getApplicationContext(), SmartSound.class));
				}
			},150);
		}
	}


	@Override
	protected void onResume()
	{
		super.onResume();

		if(skipUi) {
			return;
		}

		if(adView!=null)
			adView.resume();
		if(adfitView!=null)
			adfitView.resume();

		// A missing soundcalibrate key gives a calibration of 0.
		calibration = Integer.parseInt(prefs.getString("soundcalibrate", "0"));
		// Redraws a stopped meter so changed settings show at once.
		if(soundView!=null && !soundView.running)
			soundView.postInvalidate();
	}


	/**
	 * Reloads preferences changed elsewhere, starts recording and the update loop, and may leave
	 * for the intro screen.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();

		if(skipUi) {
			return;
		}

		duration = Integer.parseInt(prefs.getString("duration_sound", "150"));
		if(autoRotate) {
            // If auto-rotate is on and the upside-down preference differs from the value read in
            // onCreate, the orientation requested there is stale, so the activity finishes and
            // onDestroy relaunches it.
            if(upsideDown!=prefs.getBoolean("isupsidedown", false)) {
                restartPending = true;
                finish();
                return;
            } else
                upsideDownLocked = false;
        } else {
            upsideDownLocked = prefs.getBoolean("isupsidedown", false);
        }
		effectSound = prefs.getBoolean("iseffectsound", true);
		soundLevel = prefs.getBoolean("issoundlevel", false);

		if(soundView!=null) {
			soundView.setBackgroundColor(getResources().getColor(R.color.meter_background));
		}
				
		// The chart's timer resumes while recording, and pauses again after recording stops in
		// onStop.
		if(soundRecorder != null && soundView != null) {
			soundView.setPaused(false);
			soundRecorder.setSoundView(soundView);
			soundRecorder.startRecording();
		}
		// Starts the self-rescheduling meter loop; onStop removes it.
		handler.postDelayed(updateRunnable, 200);

		// More than one hour after app_start_time, or whenever the key is missing and defaults to
		// 0, the intro screen opens and this activity finishes.
		if(System.currentTimeMillis() > prefs.getLong("app_start_time", 0) + 60*60*1000l) { /// 60*60*1000(1 hour)
			// check for intro
			Intent i = new Intent(getApplicationContext(), Intro.class);
			startActivity(i);
			finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
		// A DestroyTask for this activity runs 500 ms later when Intro.introRunning is set, which
		// the ad click handlers in loadAds also set.
		if(Intro.introRunning) {
			new Handler().postDelayed(new DestroyTask(this), 500);
		}
	}
	

	@Override
	protected void onStop()
	{
		super.onStop();

		if(skipUi) {
			return;
		}

		// The update loop is removed before recording stops, so updateMeter is not called on a
		// stopped recorder.
		handler.removeCallbacks(updateRunnable);
		if(soundRecorder != null && soundView != null) {
			soundRecorder.stopRecording();
			soundView.setPaused(true);
		}
	}
	
	
	@Override
	protected void onPause()
	{
		// The Google banner is paused before super.onPause and even when skipUi is set; the AdFit
		// banner only when the UI was built.
		if(adView!=null)
			adView.pause();
		super.onPause();

		if(skipUi) {
			return;
		}

		if(adfitView!=null)
			adfitView.pause();
	}


	// A single Runnable is reused, so postDelayed does not allocate a new one each time.
	private Runnable updateRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// The next run is posted only after updateMeter returns, so an exception ends the loop
			// until onStart posts it again.
			try {
				soundRecorder.updateMeter();
				handler.postDelayed(updateRunnable, 200); // updateDelay
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}	
	};

	
	///
	/// Menu Button
	///
	
	private static final int ACTION_CAP = Menu.FIRST;
	/**
	 * Ids start at Menu.FIRST, giving capture FIRST and rotate FIRST + 1; onOptionsItemSelected
	 * switches on them.
	 */
	private static final int ACTION_ROTATE = Menu.FIRST +1;

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The capture icon shows its off state when ScreenCapture reports storage not mounted.
		MenuItemCompat.setShowAsAction(menu.add(Menu.NONE,ACTION_CAP,Menu.NONE, R.string.menu_capture)
				.setIcon(ScreenCapture.isStorageMounted() ? R.drawable.action_capture : R.drawable.action_capture_off_dark),MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		menu.add(Menu.NONE,ACTION_ROTATE,Menu.NONE, R.string.menu_landscape)
				.setIcon(R.drawable.drawer_mode);

		return super.onCreateOptionsMenu(menu);
	}
	

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Item index 1 is the rotate item because it was added second; its title names the mode
		// that a tap will switch to.
		menu.getItem(1).setTitle((landscape? R.string.menu_portrait: R.string.menu_landscape));
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		switch(id)
		{
			case ACTION_CAP: {
				// Below Android Q, writing needs WRITE_EXTERNAL_STORAGE; the request is
				// asynchronous, so the check below fails on this tap and the capture happens in
				// onRequestPermissionsResult with code 2.
				if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q &&
						ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this,
							new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
				}
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q ||
						ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
					if(ScreenCapture.isStorageMounted() && effectSound && soundPlayer!=null)
						soundPlayer.playSound(3);
					ScreenCapture.saveScreenshot(this, soundView, "sound");
				}
				return true;
			}
				
			case ACTION_ROTATE: {
				if(effectSound && soundPlayer!=null)
					soundPlayer.playSound(1);
				// The new mode is saved at once, so the instance created in the new orientation
				// reads the same value in onCreate.
				landscape = !landscape;
				prefsEditor.putBoolean("islandscape", landscape);
				prefsEditor.apply();
				if(landscape) {
					int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					// The reverse orientation is chosen only when both auto-rotate and the
					// upside-down preference are on, as in onCreate.
					if(upsideDown && autoRotate)
						orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
					setRequestedOrientation(orientation);
				} else {
					int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					if(upsideDown && autoRotate)
						orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
					setRequestedOrientation(orientation);
				}
				return true;
			}

			default: {
				return super.onOptionsItemSelected(item);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Code 2 is the storage request from the capture item and code 3 the microphone request
		// from onCreate; a grant finishes the capture or starts recording.
		if(requestCode==2 && grantResults.length>0 &&
				grantResults[0]==PackageManager.PERMISSION_GRANTED) {
			if(ScreenCapture.isStorageMounted() && effectSound && soundPlayer!=null)
				soundPlayer.playSound(3);
			ScreenCapture.saveScreenshot(this, soundView, "sound");
		}
		else if(requestCode==2) {
			// With a rationale allowed, a plain snackbar is shown on soundView; otherwise AppUtils
			// shows the storage message.
			if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String message = getString(R.string.permission_error) + " (storage)";
				if(soundView!=null) {
					try {
						Snackbar.make(soundView, message, Snackbar.LENGTH_LONG).show();
					} catch(RuntimeException e) {
						e.printStackTrace();
					}
				}
			} else {
				AppUtils.showSnackbar(this, soundView, getString(R.string.permission_storage));
			}
			if(effectSound && soundPlayer!=null) {
				soundPlayer.playSound(5);
			}
		}
		else if(requestCode==3 && grantResults.length>0 &&
				grantResults[0]==PackageManager.PERMISSION_GRANTED) {
			if(soundRecorder!=null)
				soundRecorder.startRecording();
		}
		else if(requestCode==3) {
			if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
				String message = getString(R.string.permission_error) + " (microphone)";
				if(soundView!=null) {
					try {
						Snackbar.make(soundView, message, Snackbar.LENGTH_LONG).show();
					} catch(RuntimeException e) {
						e.printStackTrace();
					}
				}
			} else if(grantResults.length>0) {
                AppUtils.showErrorSnackbar(this, soundView, getString(R.string.permission_microphone));
			}
			if(effectSound && soundPlayer!=null) {
				soundPlayer.playSound(5);
			}
		}
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// Display cutouts are queried only from API 28 (P) on.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
			return;

		WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();

		// In portrait with a cutout, the fullscreen flag is cleared so content is not laid out
		// under the cutout.
		if(windowInsets != null && windowInsets.getDisplayCutout() != null && !landscape && !skipUi) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}


	///
	/// NavigationView.OnNavigationItemSelectedListener
	///
	
	@SuppressLint("NonConstantResourceId")
	@Override
	public boolean onNavigationItemSelected(MenuItem item)
	{
		// A missing target activity or a denied telephony read is only logged; the drawer closes
		// in every case.
		try {
			Intent intent;
			switch(item.getItemId()) {
				case R.id.drawer_getpro :
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_pro_ver)));
					startActivity(intent);
					break;
				case R.id.drawer_moreapps :
					AppUtils.openStoreLink(this, "Google");
					break;
				case R.id.drawer_calibrate :
					intent = new Intent(this, DialogSound.class);
					startActivity(intent);
					// The flag and redraw happen only when the meter is not running, so the
					// stopped view can react to the request.
					if(soundView!=null && !soundView.running) {
						calibrateRequested = true;
						soundView.postInvalidate();
					}
					break;
				case R.id.drawer_youtube :
					AppUtils.openYoutubeVideo(this, getString(R.string.my_youtube_sound));
					break;
				case R.id.drawer_blog :
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.my_homepage_sound)));
					startActivity(intent);
					break;
				case R.id.drawer_settings :
					intent = new Intent(this, PrefActivity.class);
					startActivity(intent);
					break;
				case R.id.drawer_email :
					intent = new Intent(Intent.ACTION_SEND);
					TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
					String countryCode = tm.getNetworkCountryIso();
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(R.string.my_email)});
					// The subject ends with the model plus a separator chosen by hasCompass and
					// the country code: with a compass and code kr it ends in ", kr", with an
					// empty code in a space; without a compass ". kr" or ".".
					intent.putExtra(Intent.EXTRA_SUBJECT, "["+getString(R.string.app_sound_ver)+"] "+ Build.MODEL+(AppUtils.hasCompass(this)? (countryCode.length()<=0? " " : ", "+countryCode): (countryCode.length()<=0? "." : ". "+countryCode)));
					intent.putExtra(Intent.EXTRA_TEXT, "");
					startActivity(intent);
					break;
				case R.id.drawer_share :
					intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/*");
					intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
					intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n");
					intent = Intent.createChooser(intent,getString(R.string.menu_sharevia));
					startActivity(intent);
					break;
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		catch (SecurityException e) {
			e.printStackTrace();
		}

		final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		drawerLayout.closeDrawer(GravityCompat.START);

		return true;
	}


	///
	/// Ads(google, adam)
	///

	private void updateBottomBar(boolean force)
	{
		// The bar is pinned to the bottom with the banner height for the current ad mode and
		// orientation.
		int height = AppUtils.getBannerHeightFor(adMode, this, landscape);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		LinearLayout tb = findViewById(R.id.st_bottom);
		if(tb!=null)
			tb.setLayoutParams(params);
		
		// When offline, or when forced after an ad fails to load, a placeholder image fills the
		// bar instead.
		if(!AppUtils.isNetworkConnected(this) || force) {
			// Converts pixels to dp: a 150 px bar at density 3 gives 50, which selects the taller
			// landscape image.
			int layoutSize = (int)(height/getResources().getDisplayMetrics().density);

			if(landscape) {
				if(layoutSize<50)
					tb.setBackgroundResource(R.drawable.st_land32_w);
				else
					tb.setBackgroundResource(R.drawable.st_land50_w);
			} else {
				// The 90 dp portrait image is used only on screens smaller than the large size
				// class.
				boolean isTablet = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
				if(layoutSize>=90 && !isTablet)
					tb.setBackgroundResource(R.drawable.st_port90_w);
				else
					tb.setBackgroundResource(R.drawable.st_port50_w);
			}
		}
	}

	/**
	 * Modes are 9 to choose automatically, 1 for the AdFit banner and anything else for the
	 * adaptive banner; any exception is logged and leaves ads unloaded.
	 */
	private void loadAds(int mode)
	{
		try {
			// With a Korean locale and a network connection mode 9 resolves to 1; otherwise it
			// resolves to 0.
			if(mode == 9) {
				if(Locale.getDefault().toString().equals("ko_KR") && AppUtils.isNetworkConnected(this))
					SmartSound.adMode = 1;
				else
					SmartSound.adMode = 0;
				mode = SmartSound.adMode;
			}

			if(mode == 1) {
				LinearLayout adfitLayout = this.findViewById(R.id.layout_adam);
				if(adfitLayout != null) {
					adfitLayout.setVisibility(View.VISIBLE);

					adfitView = findViewById(R.id.adfit);
					adfitView.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
						}

						@Override
						public void onAdFailed(int errorCode) {
							// On failure the AdFit area is hidden and the adaptive banner is
							// loaded in its place, then soundView recalculates its bottom margin.
							LinearLayout adfitLayout = findViewById(R.id.layout_adam);
							if(adfitLayout != null) {
								adfitLayout.setVisibility(View.GONE);
							}
							loadAds(0);
							if(soundView!=null)
								soundView.recalcBottomMargin();
						}

						@Override
						public void onAdClicked() {
							// Clicking sets Intro.introRunning and schedules a DestroyTask for
							// this activity after 500 ms.
							new Handler().postDelayed(new DestroyTask(SmartSound.this), 500);
							Intro.introRunning = true;
						}
					});
					adfitView.setAdUnitSize("320x50");
					adfitView.loadAd();
				} else {
					// Falls back to the adaptive banner when the layout has no AdFit area.
					loadAds(0);
					soundView.recalcBottomMargin();
				}
			} else { // banner_adm_adaptive
				SmartSound.adMode = 0;
				AdRequest req;
			// Landscape uses the AdView already in the layout; portrait creates one, adds it to
			// ad_container and sizes it as an adaptive banner.
			if(landscape) {
				adView = this.findViewById(R.id.adview);
				req = new AdRequest.Builder().build();
			} else {
				LinearLayout bannerContainer = findViewById(R.id.ad_container);
				bannerContainer.setVisibility(View.VISIBLE);
				adView = new AdView(this);
				adView.setAdUnitId(getString(R.string.banner_adaptive_id));
				bannerContainer.addView(adView);
				req = new AdRequest.Builder().build();
				adView.setAdSize(AppUtils.getAdaptiveBannerSize(this));
			}
			adView.loadAd(req);
			// The listener is attached after loadAd is called.
			adView.setAdListener(new com.google.android.gms.ads.AdListener() {
				@Override
				public void onAdOpened() {
					new Handler().postDelayed(new DestroyTask(SmartSound.this), 500);
					Intro.introRunning = true;
				}

				@Override
				public void onAdFailedToLoad(LoadAdError error) {
					// A failed load forces the placeholder image into the bottom bar.
					SmartSound.this.updateBottomBar(true);
				}
			});
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Set by loadAds; null until then and in skipped instances, so lifecycle methods check it
	 * before use.
	 */
	AdView adView = null;
	BannerAdView adfitView = null;
	/**
	 * Set once the review dialog has been shown in this instance.
	 */
	private boolean showReviewed = false;
}
