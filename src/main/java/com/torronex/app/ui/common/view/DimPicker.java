/*
 * Draws a round power button with a horizontal brightness bar and a pointer arrow beneath it, and
 * turns touches into power toggles and brightness values between 0 and 1. onSizeChanged derives
 * all geometry from the width and builds the bar outline; onDraw and drawArrow read that geometry
 * together with brightness and powerOn. onTouchEvent picks a target on ACTION_DOWN, tracks the bar
 * while moving and commits on ACTION_UP. User and programmatic changes both reach the listener,
 * with fromUser telling them apart.
 */
package com.torronex.app.ui.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.attrs.StyleableAttrs;

/**
 * A View with a power button and a horizontal brightness bar below it. The user can tap the button to toggle power
 * and touch the bar to select a brightness level. Changes are reported through {@link ColorPickerListener}. Power
 * and brightness can also be set programmatically using {@link #setPowerOn} and {@link #setBrightness}.
 */
public class DimPicker extends View {
	// view dimensions
	private int ringWidth;

	/**
	 * Half the bar length, also the base for the button size.
	 */
	private int radius;
	private int innerRadius;
	// brightness bar location offset
	private int barOffset;
	// arrow size
	private int arrowSize;

	/**
	 * Centre of the power button; the bar's left edge is centerX - radius.
	 */
	private int centerX;
	private int centerY;
	/**
	 * The constructor overwrites this default with the styled attribute, which falls back to
	 * false.
	 */
	private boolean powerOn = true;

	// current touch target
	private int touchMode = 0;

	private static final int TOUCH_NONE = 0;
	/**
	 * Set on ACTION_DOWN for the band between innerRadius/2 and innerRadius, but no move or up
	 * branch acts on it, so such touches change nothing.
	 */
	private static final int TOUCH_WHEEL = 1;
	private static final int TOUCH_BAR = 2;
	private static final int TOUCH_POWER = 3;

	// listener
	private ColorPickerListener listener;

	// rectangles
	private RectF outerRect;
	private RectF innerRect;

	// paints
	private Paint linePaint;
	private Paint gradientPaint;
	private Paint powerPaint;
	private Paint arrowPaint;
	// paths
	private Path ringPath;
	private Path barPath;
	private Path arrowPath;

	// brightness level, range 0-1
	float brightness = 0.0f;
	/**
	 * Written on each delivered brightness report.
	 */
	float lastReportedBrightness = 0.0f;
	long lastReportTime = 0l;

	public DimPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor exists, so the view needs an AttributeSet; index 1 of the
		// attribute group supplies the initial power state, and recycle runs in finally even if
		// reading throws.
		TypedArray var = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.attrIdsGroupUpperP, 0,
				0);
		try {
			powerOn = var.getBoolean(1, false);
		} finally {
			var.recycle();
		}
		initPaints();
	}

	private void initPaints() {
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);
		gradientPaint = new Paint();
		gradientPaint.setAntiAlias(true);
		gradientPaint.setDither(true);
		powerPaint = new Paint();
		powerPaint.setAntiAlias(true);
		arrowPaint = new Paint();
		ringPath = new Path();
		barPath = new Path();
		arrowPath = new Path();
		outerRect = new RectF();
		innerRect = new RectF();

	}

	/**
	 * Always true, so every notifyBrightness call reports whatever force is.
	 */
	private boolean shouldReport() {
		return true;
	}

	private void notifyBrightness(float brightness, boolean fromUser, boolean force) {
		if (force || shouldReport()) {
			if (listener != null) {

				listener.onBrightnessChanged(brightness, fromUser);
			}
			lastReportedBrightness = brightness;
			lastReportTime = System.currentTimeMillis();
		}
	}

	private void notifyPowerChanged(boolean on, boolean fromUser) {
		if (listener != null) {

			listener.onPowerChanged(on, fromUser);
		}
	}

	/**
	 * The gradient spans the bar's x range, centerX - radius to centerX + radius; CLAMP repeats
	 * the edge colours beyond it.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		drawPowerButton(canvas);
		// update brightness shader
		LinearGradient brgtGradient = new LinearGradient(centerX - radius, centerY + radius, radius + centerX,
				centerY + radius, new int[] { 0xFF000000, 0xFFFFFFFF }, new float[] { 0f, 1f }, Shader.TileMode.CLAMP);
		gradientPaint.setShader(brgtGradient);
		canvas.drawPath(barPath, gradientPaint);
		// Saturation 0 gives a grey whose value falls as brightness rises: brightness 0.25 gives
		// value 0.75.
		linePaint.setColor(Color.HSVToColor(new float[] { 0, 0, 1.0f - brightness }));
		// Marker x maps brightness onto the bar: radius 400, brightness 0.25 gives centerX - 200.
		// Its length ringWidth * 1.2 equals the bar height.
		canvas.drawLine((centerX - radius) + 2 * radius * brightness, centerY + radius + barOffset,
				(centerX - radius) + 2 * radius * brightness, centerY + radius + barOffset + ringWidth
						* 1.2f, linePaint);
		linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawLine((centerX - radius) + 2 * radius * brightness, centerY + radius + barOffset,
				(centerX - radius) + 2 * radius * brightness, centerY + radius + barOffset + ringWidth
						* 1.2f, linePaint);
		// arrowSize is w * 4 / 100 in integer math, so it is 0 only for widths under 25, for
		// example w = 24 gives 96 / 100 = 0.
		if (arrowSize > 0) { // draw an arrow
			drawArrow(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		// Measures a square of the smaller offered size, ignoring the spec modes: 1080 by 1920
		// becomes 1080 by 1080.
		final int d = Math.min(width, height);
		setMeasuredDimension(d, d);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Only a Bundle from onSaveInstanceState carries brightness; the restore does not notify
		// the listener, and powerOn comes from the attribute again.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			brightness = (bundle.getFloat("brightness"));
			super.onRestoreInstanceState(bundle.getParcelable("super"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putFloat("brightness", brightness);
		bundle.putParcelable("super", super.onSaveInstanceState());
		return bundle;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Example with w = h = 1000: centerX 500, centerY 500 - 80 = 420, ringWidth 60, arrowSize
		// 40, barOffset 80, radius 500 - 60 - 40 = 400, so the bar spans x 100 to 900 and y 900 to
		// 972.
		centerX = w / 2;
		centerY = h / 2 + w * -8 / 100;
		ringWidth = w * 6 / 100;
		arrowSize = w * 4 / 100;
		barOffset = w * 8 / 100;
		radius = w / 2 - ringWidth - arrowSize;
		innerRadius = radius;
		outerRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY
				+ innerRadius);

		Matrix mat = new Matrix();
		mat.preRotate(270, w / 2.0f, h / 2.0f);
		ringPath.reset();
		ringPath.arcTo(outerRect, 270, -180);
		ringPath.arcTo(innerRect, 90, 180);
		// Same height the touch tests and the marker line use.
		final float barHeight = ringWidth * 1.2f;
		// The left cap is trimmed by 0.3 barHeight top and bottom, leaving a circle of diameter
		// 0.4 barHeight, while the right cap is full height; barHeight 72 gives caps of 28.8 and
		// 72, so the bar tapers to the left.
		final float lStx = (centerX - radius) + barHeight * 0.19999999f;
		final float lSty = (centerY + radius) + barOffset + barHeight * 0.3f;
		final float rStx = (centerX + radius) - barHeight * 0.5f;
		final float rSty = (centerY + radius) + barOffset + 0;

		final float lEnx = (centerX - radius) + barHeight * 0.19999999f;
		final float lEny = (centerY + radius) + barHeight + barOffset - barHeight * 0.3f;
		final float rEnx = (centerX + radius) - barHeight * 0.5f;
		final float rEny = (centerY + radius) + barHeight + barOffset;

		final RectF lOct = new RectF(lStx - barHeight * 0.19999999f, lSty, lEnx + barHeight * 0.19999999f, lEny);
		final RectF rOct = new RectF(rStx - barHeight * 0.5f, rSty, rEnx + barHeight * 0.5f, rEny);

		// Outline runs along the top edge to the right cap, arcs clockwise down its right side,
		// returns along the bottom and arcs up through the left cap; arcTo joins each arc to the
		// current point with a line.
		barPath.reset();
		barPath.moveTo(lStx, lSty);
		barPath.lineTo(rStx, rSty);
		barPath.arcTo(rOct, -90, 180);
		barPath.lineTo(lEnx, lEny);
		barPath.arcTo(lOct, 90, 180);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		int cx = x - this.centerX;
		int cy = y - this.centerY;
		// Distance from the button centre, used for the power and band hit tests.
		double dist = Math.sqrt(cx * cx + cy * cy);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A touch that hits no target leaves touchMode as it was, which is TOUCH_NONE after
			// any completed gesture.
			if (innerRadius / 2.0f > dist) {
				touchMode = TOUCH_POWER;
			} else if (dist <= innerRadius && innerRadius / 2.0f <= dist) {
				touchMode = TOUCH_WHEEL;
			} else if (x >= (this.centerX - this.radius) && y >= this.centerY + this.radius + this.barOffset
					&& x <= this.centerX + radius && y <= centerY + radius + ringWidth * 1.2f + barOffset) {
				touchMode = TOUCH_BAR;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// Moving only redraws; leaving the rectangle or having power off freezes the value,
			// and the listener hears nothing until ACTION_UP.
			if (powerOn
					&& (x >= (this.centerX - this.radius) && y >= this.centerY + this.radius + this.barOffset
							&& x <= this.centerX + radius && y <= centerY + radius + ringWidth * 1.2f
							+ barOffset) && touchMode == TOUCH_BAR) {
				// Uses getWidth() / 2.0f where the drawing uses the integer centerX, so odd widths
				// differ by half a pixel. Width 1000, radius 400, x = 300 gives (300 - 100) / 800
				// = 0.25.
				brightness = (x - (getWidth() / 2.0f - radius)) / (2 * radius);
				invalidate();
			}

			break;

		case MotionEvent.ACTION_UP:
			switch (touchMode) {
			case TOUCH_BAR:
				if (powerOn
						&& (x >= (this.centerX - this.radius) && y >= this.centerY + this.radius
								+ this.barOffset && x <= this.centerX + radius && y <= centerY + radius
								+ ringWidth * 1.2f + barOffset)) {
					brightness = (x - (getWidth() / 2.0f - radius)) / (2 * radius);
					invalidate();
					// Not forced, fromUser true; only a lift inside the bar commits.
					notifyBrightness(brightness, true, false);
				}
				break;
			case TOUCH_POWER:
				// The toggle needs the finger still on the button at lift, so sliding off abandons
				// it.
				if (innerRadius / 2.0f > dist) {
					powerOn = !powerOn;
					invalidate();
					notifyPowerChanged(powerOn, true);
				}
			}
			touchMode = TOUCH_NONE;
			break;
		}

		// Returning true for every event keeps the rest of the gesture coming to this view after
		// any ACTION_DOWN.
		return true;
	}

	private void drawArrow(Canvas canvas) {

		// Tip sits at the bar's bottom edge under the marker; the base lies arrowSize lower and is
		// two thirds of arrowSize wide.
		double arrowX = (this.centerX - this.radius) + 2 * radius * brightness;
		double arrowY = this.centerY + this.radius + ringWidth * 1.2f + barOffset;

		arrowPath.reset();
		arrowPath.moveTo((float) arrowX, (float) arrowY);
		arrowPath.lineTo((float) (arrowX - arrowSize / 3f), (float) (arrowY + arrowSize));
		arrowPath.lineTo((float) (arrowX + arrowSize / 3f), (float) (arrowY + arrowSize));
		arrowPath.lineTo((float) (arrowX), (float) (arrowY));

		// Filled first, then outlined on the same path.
		arrowPaint.setColor(Color.WHITE);
		arrowPaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(arrowPath, arrowPaint);

		arrowPaint.setStyle(Paint.Style.STROKE);
		arrowPaint.setStrokeJoin(Paint.Join.ROUND);
		arrowPaint.setColor(Color.BLACK);
		canvas.drawPath(arrowPath, arrowPaint);
	}

	/**
	 * Both branches draw the same shapes and differ only in colours. innerRadius / 2 is integer
	 * division, so innerRadius 401 gives a button radius of 200.
	 */
	private void drawPowerButton(Canvas canvas) {
		if (powerOn) {
			powerPaint.setStyle(Paint.Style.FILL);
			powerPaint.setColor(0xFF101021);
			canvas.drawCircle(centerX, centerY, innerRadius / 2, powerPaint);

			powerPaint.setColor(0xFFFFFFFF);
			powerPaint.setStyle(Paint.Style.STROKE);
			// Stroke widths scale with the button: 5 percent for the ring, 10 percent for the
			// symbol.
			powerPaint.setStrokeWidth((float) (innerRadius / 2 * 0.05));
			canvas.drawCircle(centerX, centerY, (float) (innerRadius / 2 * 0.8), powerPaint);

			powerPaint.setStrokeWidth((float) (innerRadius / 2 * 0.1));
			powerPaint.setStrokeCap(Paint.Cap.ROUND);

			Path path = new Path();
			path.moveTo(centerX, centerY);
			path.lineTo(centerX, (float) centerY - (float) (innerRadius / 2 * 0.4));
			canvas.drawPath(path, powerPaint);

			float pw8 = (float) (innerRadius / 2 * 0.3);

			RectF rect = new RectF(centerX - pw8, centerY - pw8, centerX + pw8, centerY + pw8);
			path.reset();

			// Clockwise from -45 to 225 degrees, leaving a 90 degree gap at the top where the
			// vertical stroke sits.
			path.addArc(rect, -45, 270);
			canvas.drawPath(path, powerPaint);
		} else // draw disabled
		{
			powerPaint.setStyle(Paint.Style.FILL);
			powerPaint.setColor(0xFF1E1E27);
			canvas.drawCircle(centerX, centerY, innerRadius / 2.0f, powerPaint);

			powerPaint.setColor(0xFF545454);
			powerPaint.setStyle(Paint.Style.STROKE);
			powerPaint.setStrokeWidth((float) (innerRadius / 2 * 0.05));
			canvas.drawCircle(centerX, centerY, (float) (innerRadius / 2 * 0.8), powerPaint);

			powerPaint.setStrokeWidth((float) (innerRadius / 2 * 0.1));
			powerPaint.setStrokeCap(Paint.Cap.ROUND);

			Path path = new Path();
			path.moveTo(centerX, centerY);
			path.lineTo(centerX, (float) centerY - (float) (innerRadius / 2 * 0.4));
			canvas.drawPath(path, powerPaint);

			float pw8 = (float) (innerRadius / 2 * 0.3);

			RectF rect = new RectF(centerX - pw8, centerY - pw8, centerX + pw8, centerY + pw8);
			path.reset();

			path.addArc(rect, -45, 270);
			canvas.drawPath(path, powerPaint);
		}

	}

	/**
	 * Set brightness level.
	 * 
	 * @param brightness range <code>0-1</code> to set.
	 */
	public void setBrightness(float brightness) {
		// Reports with force and fromUser=false.
		this.brightness = brightness;
		// No clamping to 0-1, and the forced report is sent even when the value is unchanged.
		invalidate();
		notifyBrightness(brightness, false, true);
	}

	public void setColorPickerListener(ColorPickerListener listener) {
		this.listener = listener;
	}

	public void setPowerOn(boolean isOn) {
		this.powerOn = isOn;
		invalidate();
		// Reports even when the state does not change.
		notifyPowerChanged(isOn, false);
	}

	/**
	 * Interface to notify power state and brightness changes. Set it through
	 * {@link DimPicker#setColorPickerListener(ColorPickerListener)}.
	 */
	public static interface ColorPickerListener {
		/**
		 * called when the user selects a brightness on the bar or programmatically through {@link DimPicker#setBrightness}
		 * 
		 * @param brightness the current brightness, range <code>0-1</code>
		 * @param fromUser true if this change was done by user, false if this change was done programmatically
		 */
		public void onBrightnessChanged(float brightness, boolean fromUser);

		/**
		 * Called with fromUser true from a tap on the button and false from setPowerOn.
		 */
		public void onPowerChanged(boolean on, boolean fromUser);
	}
}
