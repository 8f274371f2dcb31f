/*
 * Draws a circular hue/saturation wheel with a power button in its centre and a tapered brightness
 * bar below it, and reports edits to a ColorPickerListener. All geometry is derived in
 * onSizeChanged from the view width, so onDraw and onTouchEvent read the same centre, radii and
 * bar bounds. The shared hsv array holds hue in degrees, then saturation and value in 0 to 1.
 * ACTION_DOWN picks a target (centre disc, ring or bar), ACTION_MOVE updates hsv and redraws
 * without notifying, and ACTION_UP applies the final value and notifies. Public setters notify
 * with forced delivery, while touch releases pass through shouldNotify, which can drop small or
 * rapid changes in MODE_COLOR_ADJUST_BOTH.
 */
package com.torronex.app.ui.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.attrs.StyleableAttrs;

/**
 * 色彩盘
 *
 */
public class ColorPicker extends View {
    private Paint huePaint;
    private Paint gradientPaint;
    private Paint linePaint;
    private Paint arrowPaint;
    private Paint thumbStrokePaint;
    private Paint powerPaint;
    private Path ringPath;
    private Path trianglePath;
    private Path arrowPath;
    private Bitmap hueBitmap;
    private RectF ringRect;
    private RectF innerRingRect;
    private RectF thumbRect;
    /**
     * Outer radius of the hue ring in pixels; the inner half, radius hueRadius / 2, is the centre
     * disc. onSizeChanged sets it equal to sliderRadius.
     */
    private int hueRadius;
    /**
     * Half the width of the brightness bar, which runs from centerX - sliderRadius to centerX +
     * sliderRadius.
     */
    private int sliderRadius;
    /**
     * Hue in degrees, then saturation and value in 0 to 1, as Color.HSVToColor expects; the
     * constructor and onRestoreInstanceState overwrite it, and restore replaces the array itself.
     */
    private float[] hsv = new float[]{0f, 0f, 1f};
    /**
     * The bar's drawn and touchable height is barHeight * 1.2, not barHeight.
     */
    private int barHeight;
    private int centerX;
    private int centerY;
    private int arrowSize;
    /**
     * One of the MODE_ constants; changed only through setMode and read on every draw, touch and
     * throttle check.
     */
    private int mode = 0;
    private boolean powerOn = true;
    private ColorPickerListener listener;

    /**
     * Which control the current press started on, held in touchState from ACTION_DOWN to
     * ACTION_UP; TOUCH_ADJUST_S is the brightness bar, which edits hsv[2].
     */
    private static final int TOUCH_ADJUST_H = 0x01;
    private static final int TOUCH_ADJUST_S = 0x02;
    private static final int TOUCH_ADJUST_COLOR_PAD = 0x03;
    private static final int TOUCH_ADJUST_NONE = 0;
    private int touchState = TOUCH_ADJUST_NONE;
    private int sliderGap;

    /**
     * Copy of the last HSV passed to a notify method and the time of that call in milliseconds;
     * shouldNotify compares against both, and they stay unset until the first notification.
     */
    float[] lastSentColor = null;
    long lastNotifyTime = 0;

    /**
     * BOTH draws the power button and throttles notifications; the other two draw a plain centre
     * disc and skip throttling, and LIGHT_ADJUST_ONLY also draws no brightness bar.
     */
    static final int MODE_COLOR_ADJUST_BOTH = 0;
    static final int MODE_COLOR_ADJUST_ONLY = 1;
    static final int MODE_LIGHT_ADJUST_ONLY = 2;


    /**
     * Reads the initial HSV and power state from the styled attributes by index (0 hue, 1 power, 2
     * saturation, 3 value), defaulting to 0 or false, so the field initializers for hsv and
     * powerOn are overwritten. Paints and paths are created afterwards; onSizeChanged relies on
     * them existing.
     */
    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.attrIdsGroupUpperP, 0, 0);
        try {
            powerOn = array.getBoolean(1, false);
            hsv[0] = array.getFloat(0, 0);
            hsv[1] = array.getFloat(2, 0);
            hsv[2] = array.getFloat(3, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            array.recycle();
        }
        initPaints();
    }

    /**
     * Calls onColorSelected unless throttled; force skips shouldNotify. The copy and timestamp are
     * recorded even with no listener, so later throttling measures from this call.
     */
    private void notifyColorSelected(float[] hsv, boolean fromUser, boolean force) {
        if (force || shouldNotify()) {
            if (listener != null)
                listener.onColorSelected(hsv, fromUser);
            lastSentColor = hsv.clone();
            lastNotifyTime = System.currentTimeMillis();
        }
    }

    /**
     * Same gating as notifyColorSelected but calls onColorChanged; both share lastSentColor and
     * lastNotifyTime, so a change and a selection throttle each other.
     */
    private void notifyColorChanged(float[] hsv, boolean fromUser, boolean force) {
        if (force || shouldNotify()) {
            if (listener != null)
                listener.onColorChanged(hsv, fromUser);
            lastSentColor = hsv.clone();

            lastNotifyTime = System.currentTimeMillis();
        }
    }

    /**
     * Power events are never throttled and do not update lastSentColor or lastNotifyTime.
     */
    private void notifyPowerChanged(boolean on, boolean fromUser) {
        if (listener != null) {
            listener.onPowerChanged(on, fromUser);
        }
    }


    /**
     * Paints the hue wheel into a width-by-height bitmap. SweepGradient starts on the +x axis and
     * turns clockwise on screen, so stop i sits at i * 30 degrees with hue (i * 30 + 180) % 360;
     * straight down (90 degrees) gets hue 270, matching the atan2 + 180 mapping in onTouchEvent.
     */
    private Bitmap createHueBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] col = new int[13];
        // 色相环
        float[] ihsv = {0.0f, 1.0f, 1.0f};
        for (int i = 0; i < 13; i++) {
            ihsv[0] = (i * 30 + 180) % 360;
            col[i] = Color.HSVToColor(ihsv);
        }
        // Ends the sweep on the starting colour so there is no seam at angle 0.
        col[12] = col[0];
        SweepGradient sweepGradient = new SweepGradient(width / 2f, height / 2f, col, null);
        // Opaque white up to half the radius, fading to transparent at the rim, so the drawn
        // saturation rises from 0 at hueRadius / 2 to 1 at hueRadius, the same range onTouchEvent
        // maps touches onto.
        RadialGradient radialGradient = new RadialGradient(width / 2f, height / 2f, hueRadius, new int[]{0xFFFFFFFF, 0xFFFFFFFF, 0x00FFFFFF}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        // SRC_OVER puts the white radial layer on top of the hue sweep.
        ComposeShader shader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);
        huePaint.setShader(shader);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(width / 2f, height / 2f, hueRadius, huePaint);
        return bitmap;
    }

    /**
     * Draws an upward-pointing triangle whose tip touches the bottom edge of the bar at the x for
     * hsv[2], filled with the current colour and then outlined in black. Example: centerX 250,
     * sliderRadius 200 and value 0.25 put the tip at x 150; the base lies arrowSize below the bar
     * and is 2 * arrowSize / 3 wide.
     */
    private void drawArrow(Canvas canvas) {
        double focusX = centerX - sliderRadius + sliderRadius * 2 * hsv[2];
        double focusY = centerY + sliderRadius + barHeight * 1.2f + sliderGap;
        arrowPath.reset();
        arrowPath.moveTo((float) focusX, (float) focusY);
        arrowPath.lineTo((float) (focusX - arrowSize / 3f), (float) (centerY + sliderRadius + barHeight * 1.2f + arrowSize + sliderGap));
        arrowPath.lineTo((float) (focusX + arrowSize / 3f), (float) (centerY + sliderRadius + barHeight * 1.2f + arrowSize + sliderGap));
        arrowPath.lineTo((float) focusX, (float) focusY);
        arrowPaint.setColor(Color.HSVToColor(hsv));
        arrowPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(arrowPath, arrowPaint);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeJoin(Paint.Join.ROUND);
        arrowPaint.setColor(Color.BLACK);
        canvas.drawPath(arrowPath, arrowPaint);
    }

    /**
     * Draws the centre disc of radius hueRadius / 2, a ring at 80 percent of it, and a glyph made
     * of a vertical stroke up from the centre and a 270-degree arc that starts at -45 and sweeps
     * clockwise, leaving its gap at the top. The two branches differ only in colours: on uses the
     * current colour for ring and glyph, off uses grey.
     */
    private void drawPowerButton(Canvas canvas) {
        if (powerOn) {
            powerPaint.setStyle(Paint.Style.FILL);
            powerPaint.setColor(0xFF101021);
            canvas.drawCircle(centerX, centerY, hueRadius / 2, powerPaint);
            powerPaint.setColor(getColor());
            powerPaint.setStyle(Paint.Style.STROKE);
            powerPaint.setStrokeWidth((float) ((hueRadius / 2) * 0.05));
            canvas.drawCircle(centerX, centerY, (float) ((hueRadius / 2) * 0.8), powerPaint);
            powerPaint.setStrokeWidth((float) ((hueRadius / 2) * 0.1));
            powerPaint.setStrokeCap(Paint.Cap.ROUND);
            Path buttonPath = new Path();
            buttonPath.moveTo(centerX, centerY);
            buttonPath.lineTo(centerX, centerY - (float) ((hueRadius / 2) * 0.4));
            canvas.drawPath(buttonPath, powerPaint);
            float arcRadius = (float) ((hueRadius / 2) * 0.3);
            RectF powerRectF = new RectF(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
            buttonPath.reset();
            buttonPath.addArc(powerRectF, -45, 270);
            canvas.drawPath(buttonPath, powerPaint);
        } else {
            powerPaint.setStyle(Paint.Style.FILL);
            powerPaint.setColor(0xFF1E1E27);
            canvas.drawCircle(centerX, centerY, hueRadius / 2f, powerPaint);
            powerPaint.setColor(0xFF545454);
            powerPaint.setStyle(Paint.Style.STROKE);
            powerPaint.setStrokeWidth((float) ((hueRadius / 2) * 0.05));
            canvas.drawCircle(centerX, centerY, (float) ((hueRadius / 2) * 0.8), powerPaint);
            powerPaint.setStrokeWidth((float) ((hueRadius / 2) * 0.1));
            powerPaint.setStrokeCap(Paint.Cap.ROUND);
            Path buttonPath = new Path();
            buttonPath.moveTo(centerX, centerY);
            buttonPath.lineTo(centerX, centerY - (float) ((hueRadius / 2) * 0.4));
            canvas.drawPath(buttonPath, powerPaint);
            float arcRadius = (float) ((hueRadius / 2) * 0.3);
            RectF powerRectF = new RectF(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
            buttonPath.reset();
            buttonPath.addArc(powerRectF, -45, 270);
            canvas.drawPath(buttonPath, powerPaint);
        }
    }

    /**
     * Creates each Paint, Path and RectF once; onDraw and onSizeChanged only reset or reconfigure
     * them, and huePaint and gradientPaint receive their shaders later.
     */
    private void initPaints() {
        thumbStrokePaint = new Paint();
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(2);
        thumbStrokePaint.setARGB(128, 0, 0, 0);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);

        arrowPaint = new Paint();

        huePaint = new Paint();
        huePaint.setAntiAlias(true);
        huePaint.setDither(true);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setDither(true);

        powerPaint = new Paint();
        powerPaint.setAntiAlias(true);

        ringPath = new Path();
        trianglePath = new Path();
        arrowPath = new Path();

        ringRect = new RectF();
        innerRingRect = new RectF();
        thumbRect = new RectF();
    }

    // 颜色变化明显且超过间隔时才通知
    private boolean shouldNotify() {
        int max_sensitivity = 2;
        int listen_interval = 200;
        // Throttling applies only in MODE_COLOR_ADJUST_BOTH and only after a first notification;
        // every other case returns true. The field hsv, not the notify argument, is compared with
        // lastSentColor as RGB: red (255,0,0) against (253,0,0) is distance 2, not above
        // max_sensitivity, so nothing is sent however long ago the last notification was.
        if (mode != MODE_COLOR_ADJUST_ONLY && mode != MODE_LIGHT_ADJUST_ONLY && lastSentColor != null && lastNotifyTime != 0) {
            int lsc = Color.HSVToColor(lastSentColor);
            int cc = Color.HSVToColor(hsv);
            int dr = Color.red(lsc) - Color.red(cc);
            int dg = Color.green(lsc) - Color.green(cc);
            int db = Color.blue(lsc) - Color.blue(cc);
            double dDistance = Math.sqrt(dr * dr + dg * dg + db * db);
            // Both must hold: a distance above 2 and more than 200 ms since the last notification.
            return (dDistance > max_sensitivity && System.currentTimeMillis() - lastNotifyTime > listen_interval);
        }
        return true;
    }

    /**
     * Opaque ARGB of the full current HSV, value included.
     */
    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    public float getH() {
        return hsv[0];
    }

    public float getS() {
        return hsv[1];
    }

    public float getV() {
        return hsv[2];
    }

    /**
     * Sets hue and saturation and resets value to 1, then redraws and sends an unthrottled
     * onColorChanged with fromUser false.
     */
    public void setHueSaturation(float hue, float saturation) {
        float[] currentSelectedHSV = new float[]{hue, saturation, 1f};

        hsv[0] = hue;
        hsv[1] = saturation;
        hsv[2] = 1f;
        invalidate();
        notifyColorChanged(currentSelectedHSV, false, true);
    }

    /**
     * Paints in layers: wheel bitmap, centre disc, brightness bar, ring thumb, then bar marker and
     * arrow. The bar gradient is rebuilt on each draw because its right end is the current hue and
     * saturation at full value.
     */
    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        // 色相环
        canvas.drawBitmap(hueBitmap, centerX - hueRadius, centerY - hueRadius, null);

        // Only MODE_COLOR_ADJUST_BOTH gets the power glyph; other modes cover the white centre of
        // the wheel with a plain dark disc.
        if (mode == MODE_COLOR_ADJUST_BOTH) {
            drawPowerButton(canvas);
        } else {
            powerPaint.setStyle(Paint.Style.FILL);
            powerPaint.setColor(0xFF101021);
            canvas.drawCircle(centerX, centerY, hueRadius / 2, powerPaint);
        }

        if (mode != MODE_LIGHT_ADJUST_ONLY) {
            float[] coreHSV = new float[]{hsv[0], hsv[1], 1};
            // Start and end share a y, so the gradient runs horizontally across the bar from black
            // on the left to the full-value colour on the right.
            LinearGradient lg = new LinearGradient(centerX - sliderRadius, centerY + sliderRadius, sliderRadius + centerX, sliderRadius + centerY, new int[]{0xFF000000, Color.HSVToColor(coreHSV)}, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
            gradientPaint.setShader(lg);
            canvas.drawPath(trianglePath, gradientPaint);
        }

        float baseAngle = (float) Math.toRadians(hsv[0]);
        // Reverses the touch mapping: distance from the centre is hueRadius / 2 plus saturation
        // times hueRadius / 2, and negating cos and sin undoes the 180 degrees added to atan2.
        // Example: hue 180, saturation 1, hueRadius 200 puts the thumb 200 px right of the centre.
        int x = (int) (-Math.cos(baseAngle) * (hsv[1] * hueRadius / 2f + hueRadius / 2)) + centerX;
        int y = (int) (-Math.sin(baseAngle) * (hsv[1] * hueRadius / 2f + hueRadius / 2)) + centerY;
        // Thumb diameter is 7.5 percent of hueRadius, centred on (x, y).
        float dragCircleRadius = hueRadius * 0.075f;
        float left = (int) (x - dragCircleRadius / 2f);
        float top = (int) (y - dragCircleRadius / 2f);
        thumbRect.set(left, top, left + dragCircleRadius, top + dragCircleRadius);
        canvas.drawOval(thumbRect, thumbStrokePaint);

        if (mode != MODE_LIGHT_ADJUST_ONLY) {
            // The marker's grey is the inverse of value, so it shows white over the black end and
            // black over the bright end.
            linePaint.setColor(Color.HSVToColor(new float[]{0, 0, 1 - hsv[2]}));
            canvas.drawLine(centerX - sliderRadius + sliderRadius * 2 * hsv[2], centerY + sliderRadius + sliderGap, centerX - sliderRadius + sliderRadius * 2 * hsv[2], centerY + sliderRadius + sliderGap + barHeight * 1.2f, linePaint);
            // The style change stays on linePaint, so later draws use FILL_AND_STROKE for both
            // lines.
            linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawLine(centerX - sliderRadius + sliderRadius * 2 * hsv[2], centerY + sliderRadius + sliderGap, centerX - sliderRadius + sliderRadius * 2 * hsv[2], centerY + sliderRadius + sliderGap + barHeight * 1.2f, linePaint);
            // arrowSize is 4 percent of the width in integer pixels, so views narrower than 25 px
            // draw no arrow.
            if (arrowSize > 0) {
                drawArrow(canvas);
            }
        }
    }

    /**
     * Measures a square from the smaller of the two spec sizes, whatever the spec modes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int min = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(min, min);
    }


    /**
     * A Bundle is taken as the one built by onSaveInstanceState; its array replaces hsv, and any
     * other state goes straight to the superclass.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            hsv = bundle.getFloatArray("color");
            super.onRestoreInstanceState(bundle.getParcelable("super"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Saves hsv under "color" with the superclass state nested under "super"; power and mode are
     * left to the constructor and setters.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putFloatArray("color", hsv);
        bundle.putParcelable("super", super.onSaveInstanceState());
        return bundle;
    }

    /**
     * Derives all geometry from the width: the centre is raised by 8 percent of the width to leave
     * room for the bar, and the wheel radius is half the width less bar height and arrow size.
     * Example: w = h = 500 gives centerX 250, centerY 210, barHeight 30, arrowSize 20, sliderGap
     * 40 and sliderRadius 200, so the bar spans x 50 to 450 and y 450 to 486.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2;
        centerY = h / 2 + w * -8 / 100;
        barHeight = w * 6 / 100;
        arrowSize = w * 4 / 100;

        sliderGap = w * 8 / 100;

        // 色相环半径
        sliderRadius = centerX - barHeight - arrowSize;
        hueRadius = sliderRadius;

        ringRect.set(centerX - hueRadius, centerY - hueRadius, centerX + hueRadius, centerY + hueRadius);
        innerRingRect.set(centerX - sliderRadius, centerY - sliderRadius, centerX + sliderRadius, centerY + sliderRadius);

        // Regenerated here because its size and radial gradient depend on hueRadius; onDraw draws
        // this bitmap, so it relies on this method having run.
        hueBitmap = createHueBitmap(hueRadius * 2, hueRadius * 2);
        Matrix matrix = new Matrix();
        matrix.preRotate(270, w / 2f, h / 2f);

        ringPath.arcTo(ringRect, 270, -180f);
        ringPath.arcTo(innerRingRect, 90f, 180f);

        // The bar outline follows the mode in force at this moment.
        if (mode != MODE_LIGHT_ADJUST_ONLY) {
            float lu_x, lu_y, ld_x, ld_y, ru_x, ru_y, rd_x, rd_y;
            // Corners of a wedge of height 1.2 * barHeight: the left end is inset 30 percent top
            // and bottom and ends in a small round cap, the right end keeps full height and ends
            // in a semicircle. With barHeight 30 the left cap has radius 7.2 and the right 18, and
            // the caps reach exactly centerX - sliderRadius and centerX + sliderRadius.
            lu_x = centerX - sliderRadius + barHeight * 1.2f * 0.19999999f;
            lu_y = centerY + sliderRadius + sliderGap + barHeight * 1.2f * 0.3f;
            ld_x = centerX - sliderRadius + barHeight * 1.2f * 0.19999999f;
            ld_y = centerY + sliderRadius + barHeight * 1.2f + sliderGap - barHeight * 1.2f * 0.3f;
            ru_x = centerX + sliderRadius - barHeight * 1.2f * 0.5f;
            ru_y = centerY + sliderRadius + sliderGap;
            rd_x = centerX + sliderRadius - barHeight * 1.2f * 0.5f;
            rd_y = centerY + sliderRadius + barHeight * 1.2f + sliderGap;

            RectF left = new RectF(lu_x - barHeight * 1.2f * 0.19999999f, lu_y, ld_x + barHeight * 1.2f * 0.19999999f, ld_y);
            RectF right = new RectF(ru_x - barHeight * 1.2f * 0.5f, ru_y, rd_x + barHeight * 1.2f * 0.5f, rd_y);

            // Traces top edge, right cap from top to bottom, bottom edge, then left cap from
            // bottom to top.
            trianglePath.reset();
            trianglePath.moveTo(lu_x, lu_y);
            trianglePath.lineTo(ru_x, ru_y);
            trianglePath.arcTo(right, -90f, 180);
            trianglePath.lineTo(ld_x, ld_y);
            trianglePath.arcTo(left, 90f, 180);
        }
    }

    /**
     * Returns true so the view keeps receiving MOVE and UP for a gesture it started. Locals
     * declared under ACTION_MOVE stay in scope in ACTION_UP, which reassigns them from the release
     * point.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();
                int x_ = touchX - centerX;
                int y_ = touchY - centerY;
                double angle = Math.toDegrees(Math.atan2(y_, x_)) + 180.0;
                double distance = Math.sqrt(x_ * x_ + y_ * y_);
                // Classifies the press by distance from the centre: inside hueRadius / 2 is the
                // centre disc, hueRadius / 2 to hueRadius the ring, otherwise the bar rectangle is
                // tested; a press elsewhere leaves touchState unchanged.
                if (hueRadius / 2f > distance) {
                    touchState = TOUCH_ADJUST_COLOR_PAD;
                } else if (distance <= hueRadius && hueRadius / 2f <= distance) {
                    touchState = TOUCH_ADJUST_H;
                } else if (touchX >= centerX - sliderRadius && touchY >= centerY + sliderRadius + sliderGap && touchX <= centerX + sliderRadius && touchY <= centerY + sliderRadius + barHeight * 1.2f + sliderGap) {
                    touchState = TOUCH_ADJUST_S;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE:
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();
                int x_ = touchX - centerX;
                int y_ = touchY - centerY;
                double r = Math.sqrt(x_ * x_ + y_ * y_);
                double angle = Math.toDegrees(Math.atan2(y_, x_)) + 180.0;
                // With power off in MODE_COLOR_ADJUST_BOTH, drags change nothing.
                if (!powerOn && mode != MODE_COLOR_ADJUST_ONLY && mode != MODE_LIGHT_ADJUST_ONLY)
                    return true;
                // Drags update hsv and redraw but notify nothing. Hue is the touch angle plus 180,
                // so directly above the centre gives 90; saturation maps the ring linearly, so
                // with hueRadius 200, r = 150 gives 2 * (150 - 100) / 200 = 0.5.
                if (r <= hueRadius && hueRadius / 2f <= r) {
                    if (touchState == TOUCH_ADJUST_H) {
                        hsv[0] = (float) angle;
                        hsv[1] = Math.max(0.0f, Math.min(1.0f, (float) (2 * (r - hueRadius / 2) / hueRadius)));
                        invalidate();
                    }
                } else if (touchX >= centerX - sliderRadius && touchY >= centerY + sliderRadius + sliderGap && touchX <= centerX + sliderRadius && touchY <= centerY + sliderRadius + barHeight * 1.2f + sliderGap && touchState == TOUCH_ADJUST_S) {
                    // Value is the fraction of the bar width left of the touch, taking getWidth()
                    // / 2 as the bar's centre: width 500, sliderRadius 200 and touchX 250 give
                    // (250 - 50) / 400 = 0.5.
                    hsv[2] = (touchX - (getWidth() / 2.0f - sliderRadius)) / (float) (sliderRadius * 2);
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                x_ = touchX - centerX;
                y_ = touchY - centerY;
                r = Math.sqrt(x_ * x_ + y_ * y_);
                angle = Math.toDegrees(Math.atan2(y_, x_)) + 180.0;
                // A ring release inside the ring takes the final angle and distance; one outside
                // still reports the value left by the last drag. Both are throttled, so in
                // MODE_COLOR_ADJUST_BOTH a release within 200 ms of the last notification, or one
                // that moved the colour by 2 or less, sends nothing.
                switch (touchState) {
                    case TOUCH_ADJUST_H:
                        if (powerOn || mode == MODE_COLOR_ADJUST_ONLY || mode == MODE_LIGHT_ADJUST_ONLY)
                            if (r <= hueRadius && hueRadius / 2f <= r) {
                                hsv[0] = (float) angle;
                                hsv[1] = Math.max(0.0f, Math.min(1.0f, (float) (2 * (r - hueRadius / 2) / hueRadius)));
                                invalidate();
                                notifyColorChanged(hsv.clone(), true, false);
                            } else {
                                notifyColorChanged(hsv.clone(), true, false);
                            }
                        break;
                    case TOUCH_ADJUST_S:
                        // A bar release reports through onColorSelected, and only when the release
                        // point is still on the bar.
                        if (powerOn || mode == MODE_COLOR_ADJUST_ONLY || mode == MODE_LIGHT_ADJUST_ONLY)
                            if (touchX >= centerX - sliderRadius && touchY >= centerY + sliderRadius + sliderGap && touchX <= centerX + sliderRadius && touchY <= centerY + sliderRadius + barHeight * 1.2f + sliderGap) {
                                hsv[2] = (touchX - (getWidth() / 2.0f - sliderRadius)) / (float) (sliderRadius * 2);
                                invalidate();
                                notifyColorSelected(hsv.clone(), true, false);
                            }
                        break;
                    case TOUCH_ADJUST_COLOR_PAD:
                        // Power toggles only when both press and release fall inside the centre
                        // disc, and it does so in every mode.
                        if (hueRadius / 2f > r) {
                            powerOn = !powerOn;
                            invalidate();
                            notifyPowerChanged(powerOn, true);
                        }
                        break;
                }
                // Cleared after every release so the next gesture starts unclassified.
                touchState = TOUCH_ADJUST_NONE;
        }
        return true;
    }

    /**
     * Sets value only and reports it unthrottled through onColorSelected, the same callback as a
     * bar release, with fromUser false.
     */
    public void setBrightness(float brightness) {
        hsv[2] = brightness;
        invalidate();
        notifyColorSelected(hsv.clone(), false, true);
    }

    public void setColorPickerListener(ColorPickerListener listener1) {
        this.listener = listener1;
    }

    /**
     * Writes hue directly, redraws and sends an unthrottled onColorChanged with fromUser false;
     * setS and setV do the same for hsv[1] and hsv[2].
     */
    public void setH(float hColor) {
        hsv[0] = hColor;
        invalidate();
        notifyColorChanged(hsv.clone(), false, true);
    }

    /**
     * Stores the mode without redrawing or rebuilding the bar path, which is rebuilt only in
     * onSizeChanged.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isPowerOn() {
        return powerOn;
    }

    /**
     * Redraws and notifies on every call, even when the state is unchanged, with fromUser false.
     */
    public void setPowerOn(boolean on) {
        this.powerOn = on;
        invalidate();
        notifyPowerChanged(powerOn, false);
    }

    public void setPowerOnColorPicker(boolean on) {
        setPowerOn(on);
    }

    public void setS(float brightness) {
        hsv[1] = brightness;
        invalidate();
        notifyColorChanged(hsv.clone(), false, true);
    }

    public void setV(float vColor) {
        hsv[2] = vColor;
        invalidate();
        notifyColorChanged(hsv.clone(), false, true);
    }

    /**
     * Every callback gets a fresh array, so a listener may keep it; the view stores its own copy
     * for throttling. onColorChanged comes from ring releases and the hue, saturation and value
     * setters, onColorSelected from bar releases and setBrightness.
     */
    public interface ColorPickerListener {
        void onPowerChanged(boolean powerOn, boolean fromUser);

        void onColorChanged(float[] selectedHSV, boolean fromUser);

        void onColorSelected(float[] selectedHSV, boolean fromUser);
    }
}
