/*
 * Polls the microphone and turns its level into decibels for a SoundView. startRecording opens a
 * MediaRecorder whose audio goes to /dev/null, so only its peak amplitude matters. Each
 * updateMeter call then smooths the peak, converts it to dB, applies SmartSound's gap and
 * calibration, clamps the result to 0–127 and hands it to the view. stopRecording releases the
 * recorder. Calibration lives in static SmartSound fields, and the DialogSound text fields are
 * updated while calibration is requested.
 */
package kr.teltevex.sound;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class SoundMeter {

    private SoundView soundView;
    private MediaRecorder recorder = null;
    private Context context;
    private AmplitudeBuffer buffer = new AmplitudeBuffer();
    private int quietCount = 0;

    public SoundMeter(Context context) {
        this.context = context;
    }

    public void setSoundView(SoundView view) {
        this.soundView = view;
    }

    public void updateMeter() {
        float averageAmplitude = 0;

        if (recorder != null) {
            // This is the peak since the previous call, so the polling interval sets the window; a
            // reading of 0 averages to 0, which skips the update.
            float amplitude = recorder.getMaxAmplitude();
            averageAmplitude = buffer.getAverage(amplitude);
        }

        if (averageAmplitude > 0) {
            // For example, an average of 1000 gives 20 × 3 = 60 dB.
            float db = (float) (20.0 * Math.log10(averageAmplitude));
            if (SmartSound.baseSound > 0 && SmartSound.soundGap != 0.0f) {
                // Stretches the level away from the base: with base 40 and gap 0.1, 60 dB gains 2
                // and becomes 62.
                float pct = (db - SmartSound.baseSound) * SmartSound.soundGap;
                db += pct;
            }

            // The dialog shows the raw average amplitude and the level before the calibration
            // offset is added.
            if (SmartSound.calibrateRequested && DialogSound.amplitudeLevel1 != null) {
                DialogSound.amplitudeLevel1.setText(AppUtils.integerFormat.format((int) averageAmplitude));
                DialogSound.amplitudeLevel2.setText(String.format("%s = (%d %s%d) dB",
                    context.getString(R.string.sound_db2), Math.round(db), (SmartSound.calibration >=0) ? "+":"", SmartSound.calibration));
            }

            db += SmartSound.calibration;
            if (db <= 0.0f) db = 0.0f;
            else if (db > 127.0f) db = 127.0f;

            // auto-calibrate when the level stays very low without any calibration
            if (db < 10 && SmartSound.calibration == 0) {
                quietCount++;
                // Fires once after 20 quiet readings in a row. The offset 25 - db, truncated, is
                // at least 15, so calibration becomes non-zero and this check stops; e.g. db 4.3
                // adds 20. The value is saved as a string under soundcalibrate.
                if (quietCount == 20) {
                    int diff = (int) (25 - db);
                    SmartSound.calibration += diff;
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("soundcalibrate", Integer.toString(SmartSound.calibration));
                    editor.apply();
                    Toast.makeText(context, "Calibration added="+diff, Toast.LENGTH_LONG).show();
                }
            } else
                quietCount = 0;

            // The level is only pushed while the view is running.
            if (soundView != null && soundView.running) {
                // postInvalidate lets this run off the UI thread.
                soundView.onNewLevel(db);
                soundView.postInvalidate();
            }
        }
    }

    /**
     * Does nothing while a recorder already exists.
     */
    public void startRecording() {
        if (recorder == null) {
            try {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                else
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);

                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                recorder.setOutputFile("/dev/null");

                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed start releases and clears the recorder so a later call can retry; the
                // busy toast and vibration appear only when microphone permission is granted.
                if (recorder != null)
                    recorder.release();
                recorder = null;
                if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                        context, Manifest.permission.RECORD_AUDIO)) {
                    Toast.makeText(context, context.getString(R.string.mic_busy_error), Toast.LENGTH_LONG).show();
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(
                                    VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
                        else
                            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(150);
                    } catch (RuntimeException ee) { ee.printStackTrace(); }
                }
            }
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Releases and clears the recorder even when stop throws.
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * A four-slot ring buffer. index advances before each write, so the first reading lands in
     * slot 1 and the fourth wraps to slot 0.
     */
    private class AmplitudeBuffer {
        float[] samples = new float[4];
        int index = 0;

        public float getAverage(float newAmplitude) {
            float sum = 0;
            // A zero reading is not stored, and the method returns 0.
            if (newAmplitude != 0) {
                index++;
                if (index > samples.length - 1) index = 0;
                samples[index] = newAmplitude;

                // empty slots count as the newest amplitude
                for (float sample : samples) {
                    // For example, a first reading of 800 gives 4 × 800 / 4 = 800; a next reading
                    // of 400 gives (400 + 800 + 400 + 400) / 4 = 500.
                    if (sample == 0)
                        sum += newAmplitude;
                    else
                        sum += sample;
                }
            }
            return sum / samples.length;
        }
    }

}
