/*
 * Activity shown as a calibration dialog that edits an offset held in the static
 * SmartSound.calibration, kept within -40..40. The plus and minus images step that static value by
 * one and copy it into the text field at once. OK parses the text, clamps it and stores it in
 * default shared preferences under "soundcalibrate"; Cancel only closes the dialog.
 * SmartSound.calibrateRequested is true while the dialog is in the foreground, and leaving the
 * foreground closes it.
 */
package kr.teltevex.sound;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DialogSound extends Activity implements View.OnClickListener {
	/**
	 * Static, package-visible references to the two amplitude labels. Each onCreate assigns them
	 * again, so other classes reach the views of the current dialog.
	 */
	static TextView amplitudeLevel1, amplitudeLevel2;
	private EditText calibrateText;
	
	static void saveCalibration(DialogSound dialogSound) {
		int ci;
		// Empty text saves 0. A value such as 57 is clamped to 40, and -90 to -40, before it is
		// stored as a string. Text that is not an integer shows a toast and saves nothing.
		try {
			if (dialogSound.calibrateText.getText().toString().length() > 0)
				ci = Integer.parseInt(dialogSound.calibrateText.getText().toString());
			else
				ci = 0;
			if (ci > 40)
				ci = 40;
			else if (ci < -40)
				ci = -40;
			SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(dialogSound);
			SharedPreferences.Editor editor = prf.edit();
			String calibrate = Integer.toString(ci);
			editor.putString("soundcalibrate", calibrate);
			editor.apply();
		} catch (NumberFormatException nfe) {
			Toast.makeText(dialogSound, "input ONLY Number!!", Toast.LENGTH_SHORT).show();
			nfe.printStackTrace();
		} finally {
			// Runs in finally, so the dialog closes whether or not the save succeeded.
			dialogSound.finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Starts from the shared static value, not from the text field, so typed but unsaved text
		// is replaced. For example, plus at 40 stays at 40 and the text shows "40".
		int c = SmartSound.calibration;
		switch (v.getId()) {
			case R.id.calibrate_plus:
				c++;
				if (c > 40)
					c = 40;
				break;
			case R.id.calibrate_minus:
				c--;
				if (c < -40)
					c = -40;
				break;
		}
		calibrateText.setText(Integer.toString(c));
		SmartSound.calibration = c;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sound);
		
		if (SmartSound.landscape) {
			LinearLayout halfLevelLl = findViewById(R.id.layout_half);
			halfLevelLl.setVisibility(View.VISIBLE);
		}
		
		calibrateText = findViewById(R.id.calibrate_text);
		calibrateText.setText(Integer.toString(SmartSound.calibration));
		
		amplitudeLevel1 = findViewById(R.id.amplitude_level1);
		amplitudeLevel2 = findViewById(R.id.amplitude_level2);
		ImageView plus = findViewById(R.id.calibrate_plus);
		plus.setOnClickListener(this);
		ImageView minus = findViewById(R.id.calibrate_minus);
		minus.setOnClickListener(this);
		
		int bannerHeight = AppUtils.getBannerHeight(this, SmartSound.landscape);
		LinearLayout topLl = findViewById(R.id.layout4);
		// Bottom padding is 1.4 times the banner height: a 100 px banner gives 140 px below the
		// controls.
		topLl.setPadding(0, 0, 0, (int) (bannerHeight * 1.4F));
		
		Button ok = findViewById(R.id.button_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveCalibration(DialogSound.this);
			}
		});
		Button cancel = findViewById(R.id.button_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		SmartSound.calibrateRequested = false;
		// Finishing on pause means the dialog never stays open in the background.
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SmartSound.calibrateRequested = true;
	}
}
