/*
 * Draws a sound level meter on a single custom view: a rotating needle over a dial bitmap with
 * max, min and average markers, plus either a stacked list of dB descriptions or a scrolling level
 * chart with a time axis, chosen by SmartSound.soundChart. Readings enter through onNewLevel,
 * which updates the current, extreme and energy-averaged values and feeds a WaveBuffer; onDraw
 * only reads that state. Sizes and positions are computed in the first onDraw after needsLayout is
 * set, because the view's dimensions are not known earlier. onTouch hit-tests the same geometry,
 * mirrored when the view is drawn rotated 180 degrees, to toggle the chart, restart measuring,
 * pause the chart and dim the screen.
 */
package kr.teltevex.sound;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Listens to its own touches and keeps all geometry in fields, so onDraw and onTouch agree on
 * where each button is.
 */
public class SoundView extends View implements View.OnTouchListener {

	/**
	 * Takes one reading in dB. Max and min are tracked with an else-if, so one reading updates at
	 * most one of them. The average is energy-based: the old mean is turned back into a summed
	 * power, the new reading's power is added, and the result is converted back to dB.
	 */
	protected void onNewLevel(float level) {
		currentDb = level;
		currentText = Integer.toString(Math.round(level));
		if (level > maxDb) {
			maxDb = level;
			maxText = Integer.toString(Math.round(level));
		} else if (level < minDb) {
			minDb = level;
			minText = Integer.toString(Math.round(level));
		}
		// Example: avgDb 60 over sampleCount 1 gives aSum 10^6; a new reading of 70 adds 10^7, so
		// the new average is 10·log10(1.1e7 / 2) ≈ 67.4 dB, above the arithmetic mean of 65
		// because louder samples dominate.
		double aSum = sampleCount * Math.pow(10.0, avgDb / 10);
		avgDb = (float) (10.0 * Math.log10((aSum + Math.pow(10.0, level / 10))
				/ (sampleCount + 1)));
		avgText = AppUtils.decimalFormat.format(avgDb);
		// The count is bumped only after the average, because the formula above weights the old
		// mean by the count before this sample.
		sampleCount++;
		// The chart receives the rounded value, the same integer shown as currentText.
		chartData.addSample(Math.round(currentDb), 0);
	}

	// Attributes
	private float currentDb = 0;
	/**
	 * maxDb starts at 0 and minDb at 200 so that real readings replace them; startMeasuring later
	 * sets both to the current reading.
	 */
	private float maxDb = 0;
	private float minDb = 200;
	private float avgDb = 0;
	private String currentText = "";
	private String maxText = "0.0";
	private String minText = "0.0";
	private String avgText = "0.0";
	/**
	 * Number of readings folded into avgDb; startMeasuring sets it to 1 because it seeds the
	 * average with one reading.
	 */
	private int sampleCount = 0;
	/**
	 * Wall-clock time of the last pause, read on resume to push the chart's startTime forward.
	 */
	private long pauseStart = 0;
	/**
	 * Scratch array that drawChart reuses for the three time-axis labels: left, middle and right.
	 */
	private int[] counts = new int[] { 0, 0, 0 };
	/**
	 * Whether the chart runs; flipped by the play/pause button, and it chooses between the pause
	 * and play bitmaps.
	 */
	protected Boolean running = true;
	/**
	 * Drives the brightness button: true follows the system brightness, false dims the window to
	 * 10%.
	 */
	private boolean soundOn = true;

	/**
	 * Holds the chart samples and their start time; reset on each layout pass and by
	 * startMeasuring.
	 */
	private WaveBuffer chartData = new WaveBuffer();

	// Configuration
	private float scale = 1f;
	/**
	 * Starts true and is recomputed from the view size in each layout pass.
	 */
	private boolean isLandscape = true;
	/**
	 * Space reserved at the bottom for the banner; 0 means unset and is filled in during layout.
	 */
	private int bottomMargin = 0;
	/**
	 * Set whenever geometry must be recomputed; onDraw clears it at the end of its layout pass.
	 */
	private boolean needsLayout = true;

	/**
	 * Starts as pixels per millimetre from the vertical dpi (25.4 mm per inch); layout replaces it
	 * when SmartSound.deviceWidth is above 1.
	 */
	private float density = getContext().getResources().getDisplayMetrics().ydpi / 25.4f;
	/**
	 * Three density units at first; layout reassigns it, and drawDbScale uses it as the x of the
	 * label column.
	 */
	private float leftMargin = 3 * density;

	/**
	 * drawChart loops over the six entries of the first row and prints the second row, 0 to 100,
	 * as the y-axis labels; dbLevels[1][5] is also the scale passed to the WaveBuffer.
	 */
	private int[][] dbLevels = new int[][] { { 0, 10, 20, 30, 40, 50 },
			{ 0, 20, 40, 60, 80, 100 } };
	/**
	 * Vertical positions of those six axis labels, in cell heights below the chart's top: 100 sits
	 * at 0.43 cells and 0 at 4.9 cells, near the bottom of the five-cell grid.
	 */
	private final float[] ratios = { 4.9F, 4.13F, 3.16F, 2.17F, 1.20F, 0.43F };

	/**
	 * One shared Paint; each drawing step sets its own color, size and style first, so the set
	 * calls must stay ahead of the draw they serve.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Thirteen descriptions; drawDbScale marks entry i for readings from 20+10·i up to just below
	 * 30+10·i dB.
	 */
	private String[] dbLabels;

	private Context context;

	// Runtime configuration
	private final int whiteColor;
	private final int blackColor;
	private final int textColor1;
	private final int textColor2;
	private final int maskColor;
	/**
	 * Background used when SmartSound.soundLevel is on and the reading is below 59.5 dB.
	 */
	private final int meterBackground;

	/**
	 * View size in pixels, captured in onDraw's layout pass.
	 */
	private int viewWidth;
	private int viewHeight;
	/**
	 * Pivot of the dial, needle and markers; every button and hit box is placed relative to it.
	 */
	private float centerX;
	private float centerY;
	private int bitmapWidth;
	private int bitmapHeight;
	/**
	 * Extra offset in portrait, built from density and the square of scale, that lifts the label
	 * list and the chart above the bottom margin.
	 */
	private float needleOffset;
	/**
	 * Width of the dB unit text, so the large number and its unit can be placed as one group under
	 * the dial.
	 */
	private float unitWidth;
	private float textSize;
	/**
	 * Number of description rows drawDbScale shows: 13 in landscape, 6 to 13 in portrait.
	 */
	private int tickCount;
	/**
	 * chartWidth is the outer chart width; chartTop is used as the chart's height, both for the
	 * grid and for the trace.
	 */
	private int chartWidth;
	private int chartTop;
	/**
	 * Both are set to the width of "000", so the y-axis numbers fit on each side of the grid.
	 */
	private float paddingLeft;
	private float paddingRight;
	/**
	 * Side of the button bitmaps; every button position and hit box is a multiple of it.
	 */
	private int buttonSize;

	/**
	 * Optional; every click sound checks it for null and checks SmartSound.effectSound.
	 */
	private SoundPlayer soundPlayer;

	// Cached bitmaps
	private Bitmap meterBitmap;
	private Bitmap needleBitmap;
	private Bitmap wheelBitmap;
	private Bitmap refreshButton;
	private Bitmap textButton;
	private Bitmap chartButton;
	private Bitmap playButton;
	private Bitmap pauseButton;
	private Bitmap bwButton;
	private Bitmap bwOffButton;

	// ------------------------------------------------------------

	public SoundView(Context context, AttributeSet attrs) {
		// Reads the colors and decodes all bitmaps once; layout later scales the dial bitmaps from
		// these.
		super(context, attrs);
		this.context = context;
		// Initialize attributes
		final Resources resources = getResources();

		whiteColor = resources.getColor(R.color.white_color);
		blackColor = resources.getColor(R.color.black_color);
		textColor1 = resources.getColor(R.color.text_color1);
		textColor2 = resources.getColor(R.color.text_color2);
		maskColor = resources.getColor(R.color.mask_color);
		meterBackground = resources.getColor(R.color.meter_background);

		// An OutOfMemoryError while decoding is caught and logged, so the bitmaps after the
		// failing one stay null.
		try {
			// Cache bitmaps
			meterBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.meter_sound);
			needleBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.needle_sound);
			wheelBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.wheel);
			refreshButton = BitmapFactory.decodeResource(getResources(),
					R.drawable.button_refresh);
			textButton = BitmapFactory.decodeResource(getResources(),
					R.drawable.button_text);
			chartButton = BitmapFactory.decodeResource(getResources(),
					R.drawable.button_chart);
			playButton = BitmapFactory.decodeResource(getResources(),
					R.drawable.button_play);
			pauseButton = BitmapFactory.decodeResource(getResources(),
					R.drawable.button_pause);		
			bwButton = BitmapFactory.decodeResource(getResources(),
					R.drawable.button_bw);	
			bwOffButton = BitmapFactory.decodeResource(getResources(),
					R.drawable.button_bw_off);	
		} catch (OutOfMemoryError e) { // out of memory
			e.printStackTrace();
		}

		// Initialize DB titles
		dbLabels = new String[13];
		dbLabels[0] = this.context.getString(R.string.db20_msg);
		dbLabels[1] = this.context.getString(R.string.db30_msg);
		dbLabels[2] = this.context.getString(R.string.db40_msg);
		dbLabels[3] = this.context.getString(R.string.db50_msg);
		dbLabels[4] = this.context.getString(R.string.db60_msg);
		dbLabels[5] = this.context.getString(R.string.db70_msg);
		dbLabels[6] = this.context.getString(R.string.db80_msg);
		dbLabels[7] = this.context.getString(R.string.db90_msg);
		dbLabels[8] = this.context.getString(R.string.db100_msg);
		dbLabels[9] = this.context.getString(R.string.db110_msg);
		dbLabels[10] = this.context.getString(R.string.db120_msg);
		dbLabels[11] = this.context.getString(R.string.db130_msg);
		dbLabels[12] = this.context.getString(R.string.db180_msg);

		buttonSize = refreshButton.getWidth();

		// The view handles its own touches; being focusable lets it take focus.
		setOnTouchListener(this);
		setFocusable(true);
	}

	/*
	 * Draws the level chart grid, scale and time labels
	 */
	private void drawChart(Canvas canvas, float left, float top) {
		// top is the chart's upper edge and chartTop its height, so bottom is top plus height.
		float right = left + chartWidth;
		float bottom = top + chartTop;

		// The inner grid between the two label paddings is split into 10 columns and 5 rows.
		float cellW = (chartWidth - paddingRight - paddingLeft) / 10;
		float cellH = chartTop / 5f;

		// Axis numbers grow half as fast as scale: at scale 1.7 the size is 1.8·density·1.35.
		paint.setTextSize(density * 1.8f * (1f + scale) / 2);
		paint.setColor(maskColor);
		paint.setStyle(Paint.Style.STROKE);
		// Frame stroke; logTime 0 selects the thicker grid width from strokeWidthFor.
		paint.setStrokeWidth(strokeWidthFor(0, Math.max(viewWidth, viewHeight)));

		canvas.drawRect(left, top, right, bottom, paint);
		// The two inner borders at the paddings are half a pixel thinner than the frame, and the
		// cell lines below are thinner again.
		paint.setStrokeWidth(strokeWidthFor(0, Math.max(viewWidth, viewHeight)) - 0.5f);
		canvas.drawLine(paddingLeft + left - 1, top + 1, paddingLeft + left - 1, bottom - 1,
				paint);
		canvas.drawLine(10 * cellW + paddingLeft + left + 1, top + 1, 10 * cellW + paddingLeft
				+ left + 1, bottom - 1, paint);
		paint.setStrokeWidth(strokeWidthFor(0, Math.max(viewWidth, viewHeight)) / 2.3f);
		// Nine vertical lines give ten columns.
		for (int yLine = 1; yLine < 10; yLine++)
			canvas.drawLine(yLine * cellW + paddingLeft + left, top + 1, yLine * cellW
					+ paddingLeft + left, bottom - 1, paint);
		// Four horizontal lines give five rows.
		for (int xLine = 1; xLine < 5; xLine++)
			canvas.drawLine(left + paddingLeft, xLine * cellH + top, right - paddingRight - 1,
					xLine * cellH + top, paint);

		paint.setColor(textColor1);
		paint.setStyle(Paint.Style.FILL);
		// The unit label sits in the top cell at the right, moved left by its own width plus a
		// space.
		canvas.drawText("(dB)", right - paddingLeft - paint.measureText("(dB) "), top + 0.45f
				* cellH, paint);
		// Each axis value is centred in both the left and the right padding, at the height given
		// by ratios.
		for (int i = 0; i < dbLevels[0].length; i++) {
			String text = Integer.toString(dbLevels[1][i]);
			canvas.drawText(text, left + paddingRight / 2 - paint.measureText(text) / 2, top
					+ ratios[i] * cellH, paint);
			canvas.drawText(text, right - paddingRight / 2 - paint.measureText(text) / 2, top
					+ ratios[i] * cellH, paint);
		}

		// SmartSound.duration is the chart length in samples; at the 5 samples per second noted
		// below, durations 150 and 600 (30 s and 2 min) are labelled in seconds and all others in
		// minutes.
		int logTime = SmartSound.duration;
		long now = System.currentTimeMillis();
		boolean stretch = logTime == 150 || logTime == 600;
		String unit;
		if (stretch) { // Seconds
			long elapsed = now - chartData.startTime; // 5 samples per second
			int timeRemaining = 0;
			// Once more samples have elapsed than the chart holds, the axis scrolls and the left
			// label becomes elapsed time minus the chart span. Example: logTime 150 and 40000 ms
			// elapsed give 200 samples, so timeRemaining = 40 − 30 = 10 and the labels read 10, 25
			// and 40 sec.
			if (elapsed / 200 > logTime) { // Reached maximum, scroll forwards
				timeRemaining = (int) (elapsed / 1000 - logTime / 5);
			}
			unit = " " + context.getString(R.string.unit_sec);
			counts[0] = timeRemaining;
			counts[1] = logTime / 10 + timeRemaining;
			counts[2] = logTime / 5 + timeRemaining;
		} else { // Minutes
			long elapsed = now - chartData.startTime; // 5 samples per second
			int timeRemaining = 0;
			// Same rule in minutes, where logTime/300 is the span. Example: logTime 3000 spans 10
			// min; after 20 min elapsed (6000 samples) timeRemaining is 10 and the labels read 10,
			// 15 and 20 min.
			if (elapsed / 200 > logTime) { // Reached maximum, scroll forwards
				timeRemaining = (int) (elapsed / 60000 - logTime / 300);
			}
			unit = " " + context.getString(R.string.unit_min);
			counts[0] = timeRemaining;
			counts[1] = logTime / 600 + timeRemaining;
			counts[2] = logTime / 300 + timeRemaining;
		}

		paint.setTextSize(density * 2.5f * scale);
		// Time labels sit below the chart, left-aligned, centred and right-aligned, lowered by 1.2
		// times the width of "M".
		canvas.drawText(counts[0] + unit, left, top + chartTop + 1.2f * paint.measureText("M"),
				paint);
		canvas.drawText(counts[1] + unit, left + (chartWidth - paint.measureText(counts[1] + unit))
				/ 2, top + chartTop + 1.2f * paint.measureText("M"), paint);
		canvas.drawText(counts[2] + unit, left + chartWidth - paint.measureText(counts[2] + unit),
				top + chartTop + 1.2f * paint.measureText("M"), paint);
		// The current clock time is printed above the chart's top-left corner.
		final String dateString = (String) DateFormat.format("kk:mm:ss", now);
		if (dateString != null)
			canvas.drawText(dateString, left, top - 0.5f * paint.measureText("M"), paint);
	}

	/*
	 * Draws the dB level descriptions and marks the current one
	 */
	private void drawDbScale(Canvas canvas) {
		// More than seven rows show every label from 20 dB; otherwise the 20 dB row is left out
		// and the list starts at index 1. With tickCount 6 the marker range is clamped to 30
		// through 89 dB.
		boolean allDb = tickCount > 7;
		int startIndex = allDb ? 0 : 1;
		// A copy, so the clamp below moves only the marker and leaves the reading as it is.
		float currentDb = this.currentDb;

		// Check ranges before drawing ticks.
		if (currentDb < (20 + startIndex * 10))
			currentDb = (20 + startIndex * 10);
		else if (currentDb >= (20 + (tickCount + startIndex) * 10))
			currentDb = ((20 + (tickCount + startIndex) * 10 - 1));

		paint.setColor(textColor1);
		paint.setTextSize(textSize);

		for (int i = 0; i < tickCount; i++) {
			// Row whose band holds the clamped reading. Example: 47 dB gives (47 − 20) / 10 = 2,
			// so the marker goes beside dbLabels[2], which with startIndex 1 is row i = 1.
			int index = (int) ((currentDb - 20) / 10);
			if (index == (i + startIndex)) {
				// Readings from 69.5, those that round to 70 or more, are marked in maskColor when
				// soundLevel is on.
				if (SmartSound.soundLevel && currentDb >= 69.5) {
					paint.setColor(maskColor);
				} else {
					paint.setColor(textColor2);
				}
				// Rows stack upward: landscape starts at the dial's lower edge right of the view's
				// middle, portrait from above the bottom margin and needleOffset. Landscape
				// spacing is (tickCount+2)/tickCount of a text size, portrait
				// (tickCount+1)/tickCount.
				if (isLandscape)
					canvas.drawText("\u25B6", viewWidth / 2.05F + leftMargin, centerY
							+ bitmapHeight / 2.0f - textSize * i * (tickCount + 2) / tickCount, paint);
				else
					canvas.drawText("\u25B6", leftMargin, viewHeight - (textSize * i * (tickCount + 1) / tickCount + bottomMargin + needleOffset), paint);
			}

			if (isLandscape)
				canvas.drawText(dbLabels[i + startIndex], viewWidth / 2.05F
						+ paint.measureText("\u25B6") + leftMargin, centerY + bitmapHeight / 2.0f - textSize * i
						* (tickCount + 2) / tickCount, paint);
			else
				canvas.drawText(dbLabels[i + startIndex], leftMargin
						+ paint.measureText("\u25B6"), viewHeight - (textSize * i * (tickCount + 1) / tickCount + bottomMargin
								+ needleOffset), paint);

			// Restores the normal text color so only the marked row is highlighted.
			if (index == (i + startIndex)) {
				paint.setColor(textColor1);
			}
		}
	}

	/**
	 * Line width from the chart duration and the view's longer side: durations of 3000 and more
	 * get 2 or 1.5, shorter ones 3.5, 3 or 1.5, and logTime 0, used for the grid frame, adds 1.
	 * Example: a 2400-pixel side gives 4.5 for the frame and 3.5 for a 600-sample trace.
	 */
	private float strokeWidthFor(int logTime, int maxSize) {
		float divSize = 1.5f;
		if (logTime >= 3000)
			return (maxSize >= 2336 ? 2f : 1.5f);
		else
			divSize = (maxSize >= 2336 ? 3.5f : (maxSize >= 1608 ? 3f : 1.5f));
		return logTime == 0 ? divSize + 1 : divSize;
	}

	/*
	 * Resets time, maximum, minimum
	 */
	private void startMeasuring() {
		// The reset runs 1.2 seconds later on a Handler tied to the calling thread's looper, so
		// readings that arrive in between still update the old values; min, max and average are
		// then all seeded from currentDb at that moment.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				chartData.reset();
				chartData.startTime = System.currentTimeMillis();
				chartData.setScale(dbLevels[1][5]);
				maxDb = minDb = avgDb = currentDb;
				maxText = minText = Integer.toString(Math.round(currentDb));
				avgText = AppUtils.decimalFormat.format(currentDb);
				// Count 1, because the average now holds a single reading.
				sampleCount = 1;
			}
		}, 1200);
	}

	/**
	 * This is called after running has already been flipped. When the chart resumes, the paused
	 * interval is added to startTime, so the time axis skips the paused gap.
	 */
	private void updateTimer() {
		// Example: paused at time 10000 ms and resumed at 13000 ms, startTime moves 3000 ms later,
		// so drawChart's elapsed time leaves out the pause.
		if (!running)
			pauseStart = System.currentTimeMillis();
		else {
			chartData.pendingTime = System.currentTimeMillis() - pauseStart;
			chartData.startTime += chartData.pendingTime;
		}
	}

	private void setBrightness(boolean on) {
		// The context must be an Activity, since it is cast to reach the window.
		Window mywindow = ((Activity) context).getWindow();
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		if (on) {
			lp.screenBrightness = -1F; // follow the system brightness
			findViewById(R.id.soundview_view).setBackgroundColor(
					getResources().getColor(R.color.whitelight_color));
		} else {
			lp.screenBrightness = 0.1F; // 10% brightness
			findViewById(R.id.soundview_view).setBackgroundColor(
					getResources().getColor(R.color.frame_color));
		}
		// Changes to the LayoutParams take effect only once written back to the window.
		mywindow.setAttributes(lp);
	}

	/*
	 * Toggles a chart panel
	 */
	private void toggleChart() {
		SmartSound.soundChart = !SmartSound.soundChart; // flip
		postInvalidate();
	    // The new state is saved under "issoundchart"; apply writes asynchronously.
	    final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
	    editor.putBoolean("issoundchart", SmartSound.soundChart);
	    editor.apply();
	}

	/**
	 * Reserves the full banner height at the bottom and forces a new layout pass on the next draw.
	 */
	protected void recalcBottomMargin() {
		bottomMargin = AppUtils.getBannerHeightFor(SmartSound.adMode, context, isLandscape);
		needsLayout = true;
		postInvalidate();
	}
	
	@Override
	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {
		// The whole draw sits in a NullPointerException catch, so bitmaps freed by release make
		// the frame log instead of crash.
		try {
			if(needsLayout) { // Dimensions are unknown until draw()
				viewWidth = getWidth();
				viewHeight = getHeight();
				isLandscape = viewWidth > viewHeight;
				int adHeight = AppUtils.getAdHeight(context, isLandscape);
				// density becomes pixels per unit of SmartSound.deviceWidth, measured on the
				// longer side plus, in portrait, the ad height.
				if (SmartSound.deviceWidth > 1) {
					density = (Math.max(viewWidth, viewHeight) + (isLandscape ? 0 : adHeight)) / SmartSound.deviceWidth;
				}
			
				if (bottomMargin == 0) // unset
					bottomMargin = AppUtils.getBannerHeightFor(SmartSound.adMode, context, isLandscape);
				// A wider deviceWidth gives a larger scale: 151 to 170 gives 1.35, above 170 gives
				// 1.7; when no branch matches, scale keeps its earlier value, 1 at first.
				if (SmartSound.deviceWidth > 150 && SmartSound.deviceWidth <= 170)
					scale = 1.35f;
				else if (SmartSound.deviceWidth > 170)
					scale = 1.7f;
				else if (SmartSound.sensor30 && (SmartSound.deviceWidth > 150 || SmartSound.deviceWidth < 0))
					scale = 1.7f;

				// Dial scale factor so the meter takes a share of the shorter side: portrait fits
				// its width to 53% (scale 1.7) or 59%, landscape its height to 62% or 69%.
				// Example: portrait 1080 px wide, scale 1.7 and a 500 px dial give 1080 · 0.53 /
				// 500 ≈ 1.14.
				float resize = scale == 1.7f ? (!isLandscape ? (Math.min(
						viewWidth, viewHeight) * 0.53f / meterBitmap.getWidth())
						: (Math.min(viewWidth, viewHeight) * 0.62f / meterBitmap
								.getHeight())) : (!isLandscape ? (Math.min(viewWidth,
						viewHeight) * 0.59f / meterBitmap.getWidth()) : (Math.min(
						viewWidth, viewHeight) * 0.69f / meterBitmap.getHeight()));
				// Needle and wheel get the same factor as the dial so they stay aligned on the
				// shared centre; on an error, any bitmap not yet reassigned keeps its previous
				// size.
				try {
					meterBitmap = Bitmap.createScaledBitmap(meterBitmap, 
							(int) (meterBitmap.getWidth() * resize),
							(int) (meterBitmap.getHeight() * resize), false);
					needleBitmap = Bitmap.createScaledBitmap(needleBitmap, 
							(int) (needleBitmap.getWidth() * resize),
							(int) (needleBitmap.getHeight() * resize), false);
					wheelBitmap = Bitmap.createScaledBitmap(wheelBitmap, 
							(int) (wheelBitmap.getWidth() * resize),
							(int) (wheelBitmap.getHeight() * resize), false);
				} catch (OutOfMemoryError e) { // OOM while resizing
					e.printStackTrace();
					System.gc();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The scaled dial size drives most of the positions computed after it.
				bitmapWidth = meterBitmap.getWidth();
				bitmapHeight = meterBitmap.getHeight();
		
				// Landscape puts the dial in the left part of the width and lifts it by a share of
				// the bottom margin; portrait centres it horizontally near the top.
				if (isLandscape) {
					centerX = viewWidth / 3.8f;
					centerY = viewHeight / 2.0f - bottomMargin / 2.9f;		
				} else {
					centerX = viewWidth / 2.0f;
					centerY = bitmapHeight / 2.0f + (bitmapHeight - bottomMargin) * 0.15f;
					needleOffset = 2.6f * density * scale * scale;
				}
				// Caps the portrait row count at the 13 labels available.
				int maxTick = 13;
				if (isLandscape) {
					float adSpace = AppUtils.getBannerHeightFor(SmartSound.adMode, context, isLandscape);
					// Landscape fits 13 rows into the height minus a scaled ad allowance, divides
					// by 15 (tickCount + 2) and caps the size at 5.3 or 4.2 density units.
					float spaceNeeded = viewHeight - (adSpace + adHeight) * (scale == 1.7f ? 2.8f : 1.8f) / 2;
					tickCount = 13; // Landscape: always use 13-parts
					textSize = spaceNeeded / (tickCount + 2);
					if (scale == 1.7f && textSize > 5.3f * density)
						textSize = 5.3f * density;
					else if (scale != 1.7f && textSize > 4.2f * density)
						textSize = 4.2f * density;
				} else {
					float adSpace = AppUtils.getBannerHeightFor(SmartSound.adMode, context, isLandscape);
					// Portrait space is what remains below the dial, banner and needleOffset,
					// minus an ad allowance.
					float spaceNeeded = viewHeight - (bitmapHeight + adSpace + needleOffset) - (adSpace + adHeight) * (scale == 1.7f ? 1.4f : 0.8f) / 2;
					// Rows are about 2.9 density units each, clamped to 6 through 13. Example: 600
					// px of space at density 10 gives 20, capped to 13; 40 px gives 1, raised to
					// 6.
					tickCount = (int) (spaceNeeded / (2.9f * density)); // Ticks
																		// as
																		// many
																		// as
																		// possible
					if (tickCount > maxTick)
						tickCount = maxTick;
					else
						tickCount = Math.max(6, tickCount);
					int divSize = tickCount;
					// Text size is the space divided by rows plus one, capped at 6.2 density units
					// when scale is 1.7.
					textSize = spaceNeeded / (divSize + 1);
					if (scale == 1.7f && textSize > 6.2f * density)
						textSize = 6.2f * density;
				}
		
				// Fit the scale labels to the view width
				float maxWidth1 = 0;
				paint.setTextSize(textSize);
		
				// The widest marker-plus-label line sets the text size; labels from index 8 on are
				// measured without the space after the marker.
				if (!isLandscape) {
					boolean allDb = tickCount > 7;
					for (int i = 0; i < tickCount; i++) {
						maxWidth1 = Math.max(maxWidth1, paint.measureText((i + (allDb ? 0 : 1)) >= 8 ? "\u25B6"
								+ dbLabels[i + (allDb ? 0 : 1)]
								: "\u25B6 " + dbLabels[i + (allDb ? 0 : 1)]));
					}
					float errorMargin = 4 * density;
					// When the widest line exceeds the width minus a 4-unit margin, the text
					// shrinks by that ratio and the dial and list move by a variance from the
					// shortfall. Example: ratio 0.75 gives variance 25 · 0.05 = 1.25, so centerY
					// moves down 1.25 · needleOffset and needleOffset grows 2.25 / 0.75 = 3 times.
					// Otherwise the column is centred.
					float ratio = (viewWidth - errorMargin) / maxWidth1;
					if (ratio < 1) {
						textSize *= ratio; // Shrink text size to fit
						leftMargin = density * 2;
						float variance = (int) (100 * (1 - ratio)) * 0.05f;
						centerY += needleOffset * variance;
						needleOffset *= (1 + variance) / ratio;
					} else
						leftMargin = (viewWidth - maxWidth1) / 2;
				} else {
					for (int i = 0; i < tickCount; i++) {
						maxWidth1 = Math.max(maxWidth1, paint.measureText(i >= 8 ? "\u25B6"
								+ dbLabels[i] : "\u25B6 " + dbLabels[i]));
					}
					// Landscape labels must fit half the width; when they already fit, the spare
					// space sets leftMargin and moves the dial right by half of it.
					float ratio = viewWidth * 0.50f / maxWidth1;
					if (ratio < 1) {
						textSize *= ratio; // Shrink text size to fit
					} else {
						leftMargin = (viewWidth / 2.10f - maxWidth1) / 2.5f;
						centerX += leftMargin / 2;
					}
				}
				// Padding is measured at this size, so each y-axis column is three digits wide at
				// density · 2 · scale.
				paint.setTextSize(density * 2f * scale);
				if (isLandscape) {
					// Landscape: the chart takes half the width left after one button, and half
					// the dial's height; portrait: nearly the full width and a share of the height
					// left after the ad and banner.
					chartWidth = (int) ((viewWidth - buttonSize) / 2.0f);
					chartTop = (int) (bitmapHeight / 2.0f);
				} else {
					chartWidth = (int) (viewWidth / (scale == 1.7f ? 1.09f : 1.05f));
					chartTop = (int) ((viewHeight - adHeight - bottomMargin * 1.2f) / 3.8f);
				}
				paddingLeft = paddingRight = paint.measureText("000");
			
				// Each layout pass restarts the chart from an empty buffer, with the current time
				// as origin and a scale of 100.
				chartData.reset();
				chartData.startTime = System.currentTimeMillis();
				chartData.setScale(dbLevels[1][5]);
				needsLayout = false;
				// Measured at the same size the unit is later drawn at, so the number's position
				// can allow for it.
				paint.setTextSize(density * 4f * scale);
				unitWidth = paint.measureText(" " + context.getString(R.string.db));
			}
		
			// Thresholds sit at .5, so the background changes exactly when the shown, rounded
			// reading reaches 60, 70 or 80.
			if (SmartSound.soundLevel) {
				if (currentDb >= 79.5) {
					setBackgroundColor(0xffd50000);
				} else if (currentDb >= 69.5) {
					setBackgroundColor(0xffff4081);
				} else if (currentDb >= 59.5) {				
					setBackgroundColor(0xff00e678);
				} else {
					setBackgroundColor(meterBackground);
				}
			}
		
			// Rotate the whole view when upside down
			if (SmartSound.upsideDownLocked) {
				// Rotating about the middle of the area above the banner maps a point (x, y) to
				// (viewWidth − x, viewHeight − bottomMargin − y); onTouch mirrors its hit boxes
				// the same way while this lock is on. The matching restore is at the end of the
				// method.
				canvas.save();
				canvas.rotate(180f, viewWidth / 2, (viewHeight - bottomMargin) / 2);
			}
		
			// The dial is left out only when calibration is requested while the upside-down lock
			// is on.
			if ( !SmartSound.calibrateRequested || !SmartSound.upsideDownLocked) {
				canvas.drawBitmap(meterBitmap, centerX - bitmapWidth / 2, centerY - bitmapHeight / 2, null);
		
				canvas.save();
				// The needle turns 126/60 degrees per dB from the bitmap's own orientation: 30 dB
				// turns it 63 degrees, 60 dB 126.
				canvas.rotate(126 * currentDb / 60, centerX, centerY);
				canvas.drawBitmap(needleBitmap, centerX - needleBitmap.getWidth() / 2, centerY
						- needleBitmap.getHeight() / 2, null);
				canvas.restore(); // to unrotate
		
				// Markers appear only once max exceeds min by more than 10 dB; with the starting 0
				// and 200 they stay hidden until both hold real readings.
				if (maxDb > minDb + 10) {
					paint.setStrokeWidth(2);
					paint.setTextSize(3.2f * density * scale);
					// Draw measurements
					canvas.save();
					// Marker angle is zero at 60 dB: 90 dB turns +63 degrees and 30 dB −63.
					// Rotating the canvas lets the label and line be drawn straight up from the
					// centre.
					canvas.rotate(126 * (((maxDb - 60f) / 60f)), centerX, centerY);
					// The marker numbers are hidden in portrait chart mode; the red tick is always
					// drawn, and it is shorter while the chart is shown.
					if (!SmartSound.soundChart || isLandscape) {
						paint.setColor(blackColor);
						canvas.drawText(maxText, centerX - paint.measureText(maxText) / 2, centerY
								- bitmapHeight / 2.1f, paint);
					}
					paint.setColor(Color.RED);
					canvas.drawLine(centerX,
							centerY - wheelBitmap.getHeight() / 2.7f,
							centerX,
							centerY - bitmapHeight
									* (SmartSound.soundChart ? 0.44f : 0.48f), paint);
					canvas.restore();
		
					canvas.save();
					canvas.rotate(126 * (((minDb - 60f) / 60f)), centerX, centerY);
					if (!SmartSound.soundChart || isLandscape) {
						paint.setColor(blackColor);
						canvas.drawText(minText, centerX - paint.measureText(minText) / 2, centerY
								- bitmapHeight / 2.1f, paint);
					}
					paint.setColor(Color.RED);
					canvas.drawLine(centerX, centerY - wheelBitmap.getHeight() / 2.7f, centerX,
							centerY - bitmapHeight * (SmartSound.soundChart ? 0.44f : 0.48f),
							paint);
					canvas.restore();
		
					// The average marker uses a thinner line than max and min.
					paint.setStrokeWidth(1.5f);
		
					canvas.save();
					canvas.rotate(126 * (((avgDb - 60f) / 60f)), centerX, centerY);
					if (!SmartSound.soundChart || isLandscape) {
						paint.setColor(blackColor);
						canvas.drawText(avgText, centerX - paint.measureText(avgText) / 2, centerY
								- bitmapHeight / 2.05f, paint);
					}
					paint.setColor(Color.RED);
					canvas.drawLine(centerX, centerY - wheelBitmap.getHeight() / 2.7f, centerX,
							centerY - bitmapHeight * (SmartSound.soundChart ? 0.44f : 0.48f),
							paint);
					canvas.restore();
				}
		
				// The wheel is drawn after the markers so it covers their inner ends.
				canvas.drawBitmap(wheelBitmap, centerX - wheelBitmap.getWidth() / 2, centerY
						- wheelBitmap.getHeight() / 2, null);
				paint.setColor(whiteColor);
				paint.setTextSize(6.5f * density * scale);
				// The number's x uses the combined width of number and unit, so the pair sits as
				// one group around centerX.
				canvas.drawText(currentText, centerX - (paint.measureText(currentText) + unitWidth)
						/ 2, centerY + bitmapHeight / 4.5f, paint);
				paint.setTextSize(4 * density * scale);
				canvas.drawText("  " + context.getString(R.string.db), centerX, centerY + bitmapHeight / 4.5f, paint);
			}
			
			// Buttons and the lower panel are left out only when calibration is requested without
			// the upside-down lock; the refresh button is also left out when both are on.
			if ( !SmartSound.calibrateRequested || SmartSound.upsideDownLocked) {
				if (!SmartSound.calibrateRequested || !SmartSound.upsideDownLocked) {
					// Draw refresh button
					canvas.drawBitmap(refreshButton, centerX
							- (bitmapWidth + buttonSize) / 2, centerY + bitmapHeight / 2
							- 1.3f * buttonSize, null);
		
				}
				// Chart mode: the right-hand button becomes the text button, and play/pause and
				// brightness buttons sit just above the chart's right side.
				if (SmartSound.soundChart) { // Switch to Text view.
					// Draw text button
					canvas.drawBitmap(textButton, centerX + (bitmapWidth - buttonSize)
							/ 2, centerY + bitmapHeight / 2 - 1.3f * buttonSize, null);
					if (isLandscape) {
						// Draw play & pause button
						canvas.drawBitmap(running ? pauseButton
								: playButton, viewWidth - 1.5f * buttonSize, centerY + bitmapHeight
								/ 2.0f - chartTop - paddingLeft / 2.0f - (1f + 0.2f * scale)
								* buttonSize, null);
						canvas.drawBitmap(soundOn ? bwButton
								: bwOffButton, viewWidth - 2.8f * buttonSize, centerY + bitmapHeight
								/ 2.0f - chartTop - paddingLeft / 2.0f - (1f + 0.2f * scale)
								* buttonSize, null);
					} else {
						// Draw play & pause button
						canvas.drawBitmap(running ? pauseButton
								: playButton, viewWidth - (1 + 0.3f * scale)
								* buttonSize, viewHeight - bottomMargin - needleOffset * 1.4f
								- chartTop - (1 + 0.2f * scale) * buttonSize, null);
						canvas.drawBitmap(soundOn ? bwButton
								: bwOffButton, viewWidth - (2.3f + (0.3f * scale))
								* buttonSize, viewHeight - bottomMargin - needleOffset * 1.4f
								- chartTop - (1 + 0.2f * scale) * buttonSize, null);
					}
					// The min/max/avg panel needs a width of at least 800 px in landscape or a
					// height of 716 px in portrait; the average is printed 1.4 times larger
					// between min and max.
					paint.setColor(maskColor);
					paint.setTextSize(textSize); // Min / Max / Average
					if (isLandscape) {
						if (viewWidth >= 800) {
							float metricHeight = centerY / 2.1f;
							canvas.drawText(
									context.getString(R.string.pref_min),
									viewWidth * 0.55f - paint
											.measureText(context.getString(R.string.pref_min)) / 2,
									metricHeight
											- AppUtils.getTextHeight(paint),
									paint);
							canvas.drawText(
									context.getString(R.string.pref_max),
									viewWidth * 0.91f - paint
											.measureText(context.getString(R.string.pref_max)) / 2,
									metricHeight
											- AppUtils.getTextHeight(paint),
									paint);
							canvas.drawText(
									context.getString(R.string.pref_avg),
									viewWidth * 0.73f - paint
											.measureText(context.getString(R.string.pref_avg)) / 2,
									metricHeight
											- AppUtils.getTextHeight(paint),
									paint);
							paint.setColor(textColor1);
							canvas.drawText(minText, viewWidth * 0.55f
									- paint.measureText(minText) / 2, metricHeight
									+ AppUtils.getTextHeight(paint), paint);
							canvas.drawText(maxText, viewWidth * 0.91f
									- paint.measureText(maxText) / 2, metricHeight
									+ AppUtils.getTextHeight(paint), paint);
							paint.setTextSize(textSize * 1.4f);
							canvas.drawText(
									avgText,
									viewWidth * 0.73f
											- paint.measureText(avgText) / 2,
									metricHeight
											+ AppUtils.getTextHeight(paint) * 1.1f,
									paint);
						}
						
						// The landscape chart sits at the right, half a button in from the edge,
						// with its bottom level with the dial's bottom less half the padding.
						drawChart(canvas,
								viewWidth - chartWidth - buttonSize / 2,
								centerY + bitmapHeight / 2 - chartTop - paddingLeft / 2.0f);						
						
					} else {
						if (viewHeight >= 716 && (!SmartSound.calibrateRequested || !SmartSound.upsideDownLocked)) {
							float metricHeight = (viewHeight + centerY + bitmapHeight / 2
									- buttonSize - bottomMargin - needleOffset * 2.1f - chartTop) / 2;
							canvas.drawText(
									context.getString(R.string.pref_min),
									centerX - bitmapWidth / 2 - paint
											.measureText(context.getString(R.string.pref_min)) / 2,
									metricHeight
											- AppUtils.getTextHeight(paint) * 0.85f,
									paint);
							canvas.drawText(
									context.getString(R.string.pref_max),
									centerX + bitmapWidth / 2 - paint
											.measureText(context.getString(R.string.pref_max)) / 2,
									metricHeight
											- AppUtils.getTextHeight(paint) * 0.85f,
									paint);
							canvas.drawText(
									context.getString(R.string.pref_avg),
									centerX
											- paint.measureText(context.getString(R.string.pref_avg)) / 2,
									metricHeight
											- AppUtils.getTextHeight(paint) * 1.0f,
									paint);
							paint.setColor(textColor1);
							canvas.drawText(minText, centerX - bitmapWidth
									/ 2 - paint.measureText(minText) / 2, metricHeight
									+ AppUtils.getTextHeight(paint) * 1.03f, paint);
							canvas.drawText(maxText, centerX + bitmapWidth
									/ 2 - paint.measureText(maxText) / 2, metricHeight
									+ AppUtils.getTextHeight(paint) * 1.03f, paint);
							paint.setTextSize(textSize * 1.4f);
							canvas.drawText(
									avgText,
									centerX
											- paint.measureText(avgText) / 2,
									metricHeight
											+ AppUtils.getTextHeight(paint) * 1.2f,
									paint);
						}
			
						// The portrait chart is centred horizontally, with its bottom 1.4 ·
						// needleOffset above the banner margin.
						drawChart(canvas, (viewWidth - chartWidth) / 2.0f,
								viewHeight - bottomMargin - needleOffset * 1.4f - chartTop);
					}
		
					// Draw chart
					paint.setColor(textColor2);
					paint.setStyle(Paint.Style.STROKE);
					// Trace width depends on duration, so long logs draw thinner lines.
					paint.setStrokeWidth(strokeWidthFor(SmartSound.duration, Math.max(viewWidth, viewHeight)));
					// Capacity is set on every draw from SmartSound.duration, so a changed
					// duration applies from the next frame.
					chartData.setCapacity(SmartSound.duration);
					// buildPath gets the inner grid width, the chart height, and the same inner
					// left x and bottom y that drawChart used, so the trace lines up with the
					// grid.
					Path oscPath = isLandscape ? chartData.buildPath(chartWidth
							- (paddingLeft + paddingRight), chartTop, viewWidth - chartWidth
									- buttonSize * 0.5f + paddingLeft + 2, centerY + bitmapHeight / 2.0f
									- paddingLeft / 2.0f) : chartData.buildPath(chartWidth
									- (paddingLeft + paddingRight), chartTop, viewWidth / 2 - (chartWidth
											- (paddingLeft + paddingRight)) / 2f + 1, viewHeight
											- bottomMargin - needleOffset * 1.4f);
					canvas.drawPath(oscPath, paint);
					// Stroke width and fill style are set back for the text drawn in later frames.
					paint.setStrokeWidth(1);
					paint.setStyle(Paint.Style.FILL);
				} else { // Switch to Chart view.
					// Draw chart button
					canvas.drawBitmap(chartButton, centerX
							+ (bitmapWidth - buttonSize) / 2, centerY + bitmapHeight / 2
							- 1.3f * buttonSize, null);
					// Text mode: the chart button replaces the text button and the description
					// list is drawn.
					drawDbScale(canvas);
				}
			}
			// Balances the save made for the upside-down rotation.
			if (SmartSound.upsideDownLocked)
				canvas.restore();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
	}

	// ===============================================
	// Handlers
	// ===============================================

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN is handled, and every event is consumed by returning true.
		int action = event.getAction();

		float eventX = event.getX();
		float eventY = event.getY();
		if (action == MotionEvent.ACTION_DOWN) {
			// Unlocked: hit boxes use draw coordinates directly and are tested in order, so the
			// first match wins.
			if (!SmartSound.upsideDownLocked) {
				// check clicking
				if (wheelBitmap == null || meterBitmap == null) {
					return true;
				}
				
				// The right-hand button under the dial toggles chart mode; its box spans 0.7
				// button widths each side of the dial's right edge.
				if (eventX > centerX + bitmapWidth / 2 - 0.7f * buttonSize
						&& eventX < centerX + bitmapWidth / 2 + 0.7f * buttonSize
						&& eventY > centerY + bitmapHeight / 2 - 1.5f * buttonSize
						&& eventY < centerY + bitmapHeight / 2 - 0.1f * buttonSize) {
					if (SmartSound.effectSound && soundPlayer != null)
						soundPlayer.playSound(0);
					toggleChart();
				} else if (eventX > centerX - bitmapWidth / 2 - 0.7f * buttonSize
						&& eventX < centerX - bitmapWidth / 2 + 0.7f * buttonSize
						&& eventY > centerY + bitmapHeight / 2 - 1.5f * buttonSize
						&& eventY < centerY + bitmapHeight / 2 - 0.1f * buttonSize) {
					// The left-hand refresh button restarts measuring after its click sound.
					if (SmartSound.effectSound && soundPlayer != null)
						soundPlayer.playSound(1);
					startMeasuring();
				} else if (eventX > centerX - 1.0f * wheelBitmap.getWidth()
						&& eventX < centerX + 1.0f * wheelBitmap.getWidth()
						&& eventY > centerY - 1.0f * wheelBitmap.getHeight()
						&& eventY < centerY + 1.0f * wheelBitmap.getHeight()) {
					// A tap within one wheel size of the centre also restarts measuring, without a
					// sound.
					startMeasuring();
				} else if (SmartSound.soundChart && !isLandscape && eventX > viewWidth
						- (1.1f + 0.3f * scale) * buttonSize
						&& eventX < viewWidth - (-0.1f + 0.3f * scale) * buttonSize
						&& eventY > viewHeight - bottomMargin - needleOffset * 1.4f 
								 - chartTop - (1.2f + 0.2f * scale) * buttonSize 
						&& eventY < viewHeight - bottomMargin - needleOffset * 1.4f 
								 - chartTop - (-0.2f + 0.2f * scale) * buttonSize) {
					// running is flipped before updateTimer, which reads it to decide between
					// pausing and resuming.
					running = !running;
					if (SmartSound.effectSound && soundPlayer != null) {
						soundPlayer.playSound(0);
						postInvalidate();
						updateTimer();
					} else {
						postInvalidate();
						updateTimer();
					}
				} else if (SmartSound.soundChart && isLandscape && eventX > viewWidth
						- 1.6f * buttonSize && eventX < viewWidth
						- 0.4f * buttonSize && eventY > centerY + bitmapHeight / 2.0f
						- chartTop - paddingLeft / 2.0f
						- (1.2f + 0.2f * scale) * buttonSize && eventY < centerY + bitmapHeight
						/ 2.0f - chartTop - paddingLeft / 2.0f - (-0.2f + 0.2f * scale)
						* buttonSize) {
					running = !running;
					if (SmartSound.effectSound && soundPlayer != null) {
						soundPlayer.playSound(0);
						postInvalidate();
						updateTimer();
					} else {
						postInvalidate();
						updateTimer();
					}
				} else if (SmartSound.soundChart && !isLandscape && eventX > viewWidth
						- (2.4f + 0.3f * scale) * buttonSize
						&& eventX < viewWidth - (1.2f + 0.3f * scale) * buttonSize
						&& eventY > viewHeight - bottomMargin - needleOffset * 1.4f 
								 - chartTop - (1.2f + 0.2f * scale) * buttonSize 
						&& eventY < viewHeight - bottomMargin - needleOffset * 1.4f 
								 - chartTop - (-0.2f + 0.2f * scale) * buttonSize) {
					// Flips soundOn and applies it to the window brightness.
					soundOn = !soundOn;
					if (SmartSound.effectSound && soundPlayer != null) {
						soundPlayer.playSound(0);
					}
					setBrightness(soundOn);
				} else if (SmartSound.soundChart && isLandscape && eventX > viewWidth
						- 2.9f * buttonSize && eventX < viewWidth
						- 1.7f * buttonSize && eventY > centerY + bitmapHeight / 2.0f
						- chartTop - paddingLeft / 2.0f
						- (1.2f + 0.2f * scale) * buttonSize && eventY < centerY + bitmapHeight
						/ 2.0f - chartTop - paddingLeft / 2.0f - (-0.2f + 0.2f * scale)
						* buttonSize) {
					soundOn = !soundOn;
					if (SmartSound.effectSound && soundPlayer != null) {
						soundPlayer.playSound(0);
					}
					setBrightness(soundOn);
				}
			} else {
				// check clicking
				// check refresh and chart button
	
				if (eventX > viewWidth - centerX - bitmapWidth / 2 - buttonSize * 0.7f
						&& eventX < viewWidth - centerX - bitmapWidth / 2 + buttonSize * 0.7f
						&& eventY > viewHeight - bottomMargin - centerY - bitmapHeight / 2 + buttonSize
								* 0.1f
						&& eventY < viewHeight - bottomMargin - centerY - bitmapHeight / 2 + buttonSize
								* 1.5f) {
					// Locked: each hit box is the unlocked one mirrored through (viewWidth − x,
					// viewHeight − bottomMargin − y), so the toggle button now sits left of the
					// dial and refresh to its right.
					if (SmartSound.effectSound && soundPlayer != null)
						soundPlayer.playSound(0);
					toggleChart();
				} else if (eventX > viewWidth - centerX + bitmapWidth / 2 - buttonSize * 0.7f
						&& eventX < viewWidth - centerX + bitmapWidth / 2 + buttonSize * 0.7f
						&& eventY > viewHeight - bottomMargin - centerY - bitmapHeight / 2 + buttonSize
								* 0.1f
						&& eventY < viewHeight - bottomMargin - centerY - bitmapHeight / 2 + buttonSize
								* 1.5f) {
					if (SmartSound.effectSound && soundPlayer != null)
						soundPlayer.playSound(1);
					startMeasuring();
				}
	
				// Landscape pause and brightness buttons mirror to the left edge, 0.4 to 1.6 and
				// 1.7 to 2.9 button widths in.
				if (isLandscape) {
					if (eventX > viewWidth - centerX - 1.0f * wheelBitmap.getWidth()
							&& eventX < viewWidth - centerX + 1.0f * wheelBitmap.getWidth()
							&& eventY > viewHeight - bottomMargin - centerY - 1.0f
									* wheelBitmap.getHeight()
							&& eventY < viewHeight - bottomMargin - centerY + 1.0f
									* wheelBitmap.getHeight()) {
						startMeasuring();
					} else if (SmartSound.soundChart && eventX > buttonSize * 0.4f
							&& eventX < buttonSize * 1.6f
							&& eventY > viewHeight - bottomMargin - (centerY + bitmapHeight
									/ 2.0f - chartTop - paddingLeft / 2.0f)
									+ (-0.2f + 0.2f * scale) * buttonSize
									&& eventY < viewHeight - bottomMargin
									- (centerY + bitmapHeight / 2.0f - chartTop - paddingLeft / 2.0f)
									+ (1.2f + 0.2f * scale) * buttonSize) {
						running = !running;
						if (SmartSound.effectSound && soundPlayer != null) {
							soundPlayer.playSound(0);
							postInvalidate();
							updateTimer();
						} else {
							postInvalidate();
							updateTimer();
						}
					} else if (!SmartSound.soundChart) {
						// do nothing
					} else if (eventX > buttonSize * 1.7f && eventX < buttonSize * 2.9f
							&& eventY > viewHeight - bottomMargin - (centerY + bitmapHeight / 2.0f
									- chartTop - paddingLeft / 2.0f)
									+ (-0.2f + 0.2f * scale) * buttonSize
									&& eventY < viewHeight - bottomMargin - (centerY + bitmapHeight
									/ 2.0f - chartTop - paddingLeft / 2.0f)
									+ (1.2f + 0.2f * scale) * buttonSize) {
						soundOn = !soundOn;
						if (SmartSound.effectSound && soundPlayer != null) {
							soundPlayer.playSound(0);
						}
						setBrightness(soundOn);
					}
				} else {
					// Portrait: a mirrored wheel box, with play/pause and brightness boxes near
					// the top-left, placed from needleOffset and chartTop.
					if (eventX > centerX - 1.0f * wheelBitmap.getWidth()
							&& eventX < centerX + 1.0f * wheelBitmap.getWidth()
							&& eventY > viewHeight - bottomMargin - centerY - 1.0f
									* wheelBitmap.getHeight()
							&& eventY < viewHeight - bottomMargin - centerY + 1.0f
									* wheelBitmap.getHeight()) {
						startMeasuring();
					} else if (SmartSound.soundChart && eventX > (-0.1f + 0.3f * scale)
							* buttonSize && eventX < (1.1f + 0.3f * scale)
							* buttonSize && eventY > (needleOffset * 1.4f + chartTop)
									+ (-0.2f + 0.2f * scale) * buttonSize
									&& eventY < (needleOffset * 1.4f + chartTop) 
									+ (1.2f + 0.2f * scale) * buttonSize) {
						running = !running;
						if (SmartSound.effectSound && soundPlayer != null) {
							soundPlayer.playSound(0);
							postInvalidate();
							updateTimer();
						} else {
							postInvalidate();
							updateTimer();
						}
					} else if (!SmartSound.soundChart) {
						// do nothing
					} else if (eventX > (1.2f + 0.3f * scale) * buttonSize
							&& eventX < (2.4f + 0.3f * scale) * buttonSize
							&& eventY > (needleOffset * 1.4f + chartTop) + (-0.2f + 0.2f * scale)
									* buttonSize
									&& eventY < (needleOffset * 1.4f + chartTop)
									+ (1.2f + 0.2f * scale) * buttonSize) {
						soundOn = !soundOn;
						if (SmartSound.effectSound && soundPlayer != null) {
							soundPlayer.playSound(0);
						}
						setBrightness(soundOn);
					}
				}
			}
		}
		return true;
	}

	/**
	 * Like recalcBottomMargin, but reserves only a third of the banner height.
	 */
	protected void recalcBottomMarginHalf() {
		bottomMargin = AppUtils.getBannerHeightFor(SmartSound.adMode, context, isLandscape) / 3;
		needsLayout = true;
		postInvalidate();
	}

	/**
	 * May stay unset; each click sound is skipped while it is null.
	 */
	protected void setSoundPlayer(SoundPlayer p) {
		soundPlayer = p;
	}

	/**
	 * Frees the cached bitmaps. onTouch returns early while they are null, and onDraw catches the
	 * NullPointerException.
	 */
	protected void release() {
		// Each cached bitmap is recycled, then every field is cleared so no later draw uses a
		// recycled bitmap.
		for (Bitmap bitmap : new Bitmap[] { meterBitmap, needleBitmap, wheelBitmap, refreshButton,
				textButton, chartButton, playButton, pauseButton, bwButton, bwOffButton }) {
			if (bitmap != null)
				bitmap.recycle();
		}
		meterBitmap = needleBitmap = wheelBitmap = refreshButton = textButton = chartButton = null;
		playButton = pauseButton = bwButton = bwOffButton = null;
	}

	/**
	 * It stamps the pause start, or on resume shifts startTime by the paused interval. The caller
	 * must alternate the two calls, or pauseStart is stale.
	 */
	protected void setPaused(boolean paused) {
		if (paused)
			pauseStart = System.currentTimeMillis();
		else { // Began recording again
			// Same arithmetic as updateTimer, but the caller states the pause directly instead of
			// going through the running flag.
			chartData.pendingTime = System.currentTimeMillis() - pauseStart;
			chartData.startTime += chartData.pendingTime;
		}
	}
}
