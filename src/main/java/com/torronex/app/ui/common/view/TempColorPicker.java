/*
 * A square custom View that draws a ring of fourteen colour-temperature segments around a centre
 * power button, with a tapered brightness bar and pointer below, and maps touches on these regions
 * to state changes. The onSizeChanged method derives every radius and offset from the width, and
 * onDraw and onTouchEvent both reuse those values, so layout must run before drawing or touch
 * handling gives sensible results. The selected segment index and a brightness fraction in 0..1
 * are the shared state. Changes reach a single ColorPickerListener through dispatchValue,
 * notifyTempChanged and notifyPowerChanged, which share a 200 ms throttle timestamp. The mode
 * field decides whether the power button and slider are drawn and whether input is accepted while
 * powered off.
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
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.attrs.StyleableAttrs;

public class TempColorPicker extends View {
   /**
    * Paired by index with PRESET_COLORS, so both arrays must keep the same length and order; the
    * ring draws one segment per entry, and a touch-selected index reads both arrays.
    */
   private static final int[] TEMPERATURE_KELVIN = {
      6000, 6300, 6500, 2700, 3000, 3300, 3600, 3900, 4200, 4500, 4800, 5100, 5400, 5700
   };
   private static final int[] PRESET_COLORS = {
      -1537, -2103297, -6176769, -34560, -32512, -25538, -23990, -22443, -19607, -17803, -16514,
      -6964, -3864, -2570
   };
   private final int topOffset = 6;
   private final int yOffsetPercent = -8;
   private final int zeroPad = 0;
   private final int ringPadding = 8;
   private final int shadowMargin = 10;
   private final int strokePadding = 4;
   private RectF innerBounds;
   private ColorPickerListener listener;
   private int mode;
   private Paint pointerPaint;
   private Paint ringPaint;
   private RectF ringBounds;
   private Path ringPath;
   private Paint sliderPaint;
   private Path sliderPath;
   private Paint indicatorPaint;
   private Paint basePaint;
   private Paint shadowPaint;
   private Path pointerPath;
   /**
    * Last brightness value sent to the listener, in percent units; dispatchValue skips any new
    * value within 0.02 of it.
    */
   float lastValue;
   private Matrix rotationMatrix;
   private int sliderThickness;
   private int pointerSize;
   private int sliderRadius;
   private int arcRadius;
   private int ringRadius;
   private int sliderOffset;
   private int centerX;
   private int centerY;
   /**
    * Index into both preset arrays, or -1 when setTemperature got a kelvin value that matches no
    * entry; -1 means no highlighted segment and a white pointer.
    */
   private int tempIndex;
   /**
    * Fraction from 0 at the left end of the slider to 1 at the right end; the listener receives it
    * multiplied by 100.
    */
   private float brightness;
   // 0 = none, 1 = colour ring, 2 = brightness slider, 3 = power button
   private int touchState;
   private boolean powerOn;
   /**
    * Time of the last temperature or brightness callback; shouldNotify compares against it, and
    * releasing a touch on the ring resets it to 0 to force the final callback through.
    */
   long lastNotifyTime;

   public TempColorPicker(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.tempIndex = 0;
      this.mode = 0;
      this.powerOn = true;
      this.brightness = 1.0F;
      this.touchState = 0;
      this.lastNotifyTime = 0L;
      this.lastValue = 0.0F;
      // Attribute indices 0, 1 and 2 hold the initial temperature, brightness and power state;
      // when the power attribute is absent it defaults to false, overriding the true set just
      // above.
      TypedArray array = context.getTheme()
         .obtainStyledAttributes(attrs, StyleableAttrs.tempColorPicker, 0, 0);

      try {
         this.powerOn = array.getBoolean(2, false);
         // Runs while brightness still holds the 1.0 default, so a matching temperature records
         // 100 as lastValue before the attribute brightness replaces it; an unmatched or absent
         // temperature leaves tempIndex at -1.
         this.setTemperature((int)array.getFloat(0, 0.0F));
         this.brightness = array.getFloat(1, 0.0F);
      } finally {
         array.recycle();
      }

      this.initPaints();
   }

   /**
    * Two filters apply: forceNotify skips only the 200 ms throttle, while the 0.02 change test
    * always applies. For example, with lastValue 50, a value of 50.01 is dropped even when forced.
    * The timestamp and lastValue update even when no listener is set.
    */
   private void dispatchValue(float temp, float value, boolean broadcast, boolean forceNotify) {
      if (forceNotify || this.shouldNotify()) {
         if (Math.abs(this.lastValue - value) > 0.02) {
            if (this.listener != null) {
               this.listener.onBrightnessChanged(temp, value, broadcast);
            }

            this.lastNotifyTime = System.currentTimeMillis();
            this.lastValue = value;
         }
      }
   }

   private void notifyPowerChanged(boolean on, boolean fromUser) {
      if (this.listener != null) {
         this.listener.onPowerChanged(on, fromUser);
      }
   }

   /**
    * Always reports fromUser as true, because only touch handling calls it; it is throttled, and
    * it has no change filter of its own.
    */
   private void notifyTempChanged(float temp, float value) {
      if (this.shouldNotify()) {
         if (this.listener != null) {
            this.listener.onTemperatureChanged(temp, value, true);
         }

         this.lastNotifyTime = System.currentTimeMillis();
      }
   }

   /**
    * Draws a pie wedge that reaches the centre; the centre disc drawn later covers the inner half,
    * so only a ring band stays visible.
    */
   private void drawColorSegment(
      Canvas canvas,
      int centerX,
      int centerY,
      int count,
      int index,
      int radius,
      int inset,
      int strokeOffset,
      int color
   ) {
      this.ringPaint.setStyle(Style.FILL);
      this.ringPaint.setColor(color);
      RectF bounds = new RectF(
         (float)(centerX - radius),
         (float)(centerY - radius),
         (float)(centerX + radius),
         (float)(centerY + radius)
      );
      // With count 14, the offset is 90 - 1080/14 ≈ 12.86°, and each slot is 360/14 ≈ 25.71° wide.
      // The inset of 1 and the stroke offset of 1 leave a 1° gap after each wedge, so segment 0
      // covers about 13.86° to 38.57°, measured clockwise from the positive x axis.
      float startAngle = 90.0F - 1080.0F / count;
      float sweepAngle = 360.0F / count - strokeOffset;
      canvas.drawArc(
         bounds, index * 360.0F / count + inset + startAngle, sweepAngle, true, this.ringPaint
      );
   }

   /**
    * The pointer's x position uses the same brightness mapping as the indicator line in onDraw, so
    * the two stay aligned: brightness 0 puts it at centerX - sliderRadius and brightness 1 at
    * centerX + sliderRadius.
    */
   private void drawPointer(Canvas canvas) {
      double pointerX = this.centerX - this.sliderRadius + this.sliderRadius * 2 * this.brightness;
      float tipY = this.centerY
         + this.sliderRadius
         + this.sliderThickness * 1.2F
         + this.sliderOffset;
      // Integer division of pointerSize by 3 sets each half-width of the triangle's base; the tip
      // touches the bottom edge of the slider and the base lies pointerSize lower.
      double baseLeft = pointerX - this.pointerSize / 3;
      double baseRight = this.pointerSize / 3 + pointerX;
      float baseY = this.centerY
         + this.sliderRadius
         + this.sliderThickness * 1.2F
         + this.pointerSize
         + this.sliderOffset;
      this.pointerPath.reset();
      this.pointerPath.moveTo((float)pointerX, tipY);
      this.pointerPath.lineTo((float)baseLeft, baseY);
      this.pointerPath.lineTo((float)baseRight, baseY);
      this.pointerPath.lineTo((float)pointerX, tipY);
      // The fill matches the selected preset, then the same path is stroked in a fixed colour with
      // the paint's default stroke width.
      int pointerColor = this.tempIndex >= 0 ? PRESET_COLORS[this.tempIndex] : -1;
      this.pointerPaint.setColor(pointerColor);
      this.pointerPaint.setStyle(Style.FILL);
      canvas.drawPath(this.pointerPath, this.pointerPaint);
      this.pointerPaint.setStyle(Style.STROKE);
      this.pointerPaint.setStrokeJoin(Join.ROUND);
      this.pointerPaint.setColor(-16777216);
      canvas.drawPath(this.pointerPath, this.pointerPaint);
   }

   /**
    * Both branches draw the same shapes and differ only in colours; when powered on, the outline
    * and symbol use getColor(), so they reflect the current preset scaled by brightness.
    */
   private void drawPowerButton(Canvas canvas) {
      if (this.powerOn) {
         this.ringPaint.setStyle(Style.FILL);
         this.ringPaint.setColor(-15724511);
         canvas.drawCircle(this.centerX, this.centerY, this.ringRadius / 2, this.ringPaint);
         this.ringPaint.setColor(this.getColor());
         this.ringPaint.setStyle(Style.STROKE);
         // Every size here is a fraction of the button radius ringRadius / 2, computed in integer
         // division first: the outline sits at 80% with a 5% stroke, and the symbol uses a 10%
         // stroke.
         this.ringPaint.setStrokeWidth((float)(this.ringRadius / 2 * 0.05));
         canvas.drawCircle(
            this.centerX, this.centerY, (float)(this.ringRadius / 2 * 0.8), this.ringPaint
         );
         this.ringPaint.setStrokeWidth((float)(this.ringRadius / 2 * 0.1));
         this.ringPaint.setStrokeCap(Cap.ROUND);
         Path path = new Path();
         path.moveTo(this.centerX, this.centerY);
         path.lineTo(
            this.centerX, this.centerY - (float)(this.ringRadius / 2 * 0.4)
         );
         canvas.drawPath(path, this.ringPaint);
         RectF bounds = new RectF(
            this.centerX - (float)(this.ringRadius / 2 * 0.3),
            this.centerY - (float)(this.ringRadius / 2 * 0.3),
            this.centerX + (float)(this.ringRadius / 2 * 0.3),
            this.centerY + (float)(this.ringRadius / 2 * 0.3)
         );
         path.reset();
         // Starting at -45° and sweeping 270° clockwise leaves the arc open across the top, where
         // the vertical stroke drawn above sits.
         path.addArc(bounds, -45.0F, 270.0F);
         canvas.drawPath(path, this.ringPaint);
      } else {
         this.ringPaint.setStyle(Style.FILL);
         this.ringPaint.setColor(-14803417);
         canvas.drawCircle(this.centerX, this.centerY, this.ringRadius / 2, this.ringPaint);
         this.ringPaint.setColor(-11250604);
         this.ringPaint.setStyle(Style.STROKE);
         this.ringPaint.setStrokeWidth((float)(this.ringRadius / 2 * 0.05));
         canvas.drawCircle(
            this.centerX, this.centerY, (float)(this.ringRadius / 2 * 0.8), this.ringPaint
         );
         this.ringPaint.setStrokeWidth((float)(this.ringRadius / 2 * 0.1));
         this.ringPaint.setStrokeCap(Cap.ROUND);
         Path path = new Path();
         path.moveTo(this.centerX, this.centerY);
         path.lineTo(
            this.centerX, this.centerY - (float)(this.ringRadius / 2 * 0.4)
         );
         canvas.drawPath(path, this.ringPaint);
         RectF bounds = new RectF(
            this.centerX - (float)(this.ringRadius / 2 * 0.3),
            this.centerY - (float)(this.ringRadius / 2 * 0.3),
            this.centerX + (float)(this.ringRadius / 2 * 0.3),
            this.centerY + (float)(this.ringRadius / 2 * 0.3)
         );
         path.reset();
         path.addArc(bounds, -45.0F, 270.0F);
         canvas.drawPath(path, this.ringPaint);
      }
   }

   /**
    * Called with 1.05 times the ring radius after all normal segments are drawn, so the chosen
    * wedge overlaps its neighbours. Only the style is restored afterwards; the colour, stroke
    * width and round cap stay set on ringPaint for the next user.
    */
   private void drawSelectedSegment(
      Canvas canvas,
      int centerX,
      int centerY,
      int count,
      int index,
      int radius,
      int inset,
      int strokeOffset,
      int color
   ) {
      Style originalStyle = this.ringPaint.getStyle();
      RectF bounds = new RectF(
         (float)(centerX - radius),
         (float)(centerY - radius),
         (float)(centerX + radius),
         (float)(centerY + radius)
      );
      float startAngle = index * 360.0F / count + inset + (90.0F - 1080.0F / count);
      float sweepAngle = 360.0F / count - strokeOffset;
      this.ringPaint.setStyle(Style.FILL);
      this.ringPaint.setColor(color);
      canvas.drawArc(bounds, startAngle, sweepAngle, true, this.ringPaint);
      this.ringPaint.setStyle(Style.STROKE);
      this.ringPaint.setColor(-1);
      this.ringPaint.setStrokeCap(Cap.ROUND);
      this.ringPaint.setStrokeWidth(3.0F);
      canvas.drawArc(bounds, startAngle, sweepAngle, true, this.ringPaint);
      this.ringPaint.setStyle(originalStyle);
   }

   /**
    * A tempIndex of -1 falls back to index 0, so an unmatched temperature still reports the first
    * kelvin value.
    */
   private int getCurrentTemp() {
      return TEMPERATURE_KELVIN[Math.max(this.tempIndex, 0)];
   }

   /**
    * Static helper that reads only the preset tables. It picks the preset whose kelvin value is
    * nearest, then scales the HSV value channel by brightnessPercent / 100.
    */
   public static int colorForTemperature(int tempKelvin, int brightnessPercent) {
      int minDiff = 100000;
      // white when no preset lies within range
      int baseColor = -1;

      for (int i = 0; i < TEMPERATURE_KELVIN.length; i++) {
         int diff = Math.abs(TEMPERATURE_KELVIN[i] - tempKelvin);
         // The strict comparison keeps the earlier entry on ties. For example, 4000 K is 100 away
         // from 3900 and 200 away from 4200, so it takes the 3900 colour; a brightnessPercent of
         // 50 then halves that colour's value channel.
         if (diff < minDiff) {
            baseColor = PRESET_COLORS[i];
            minDiff = diff;
         }
      }

      float[] hsv = new float[3];
      Color.colorToHSV(baseColor, hsv);
      float brightnessFactor = brightnessPercent * 1.0F / 100.0F;
      hsv[2] *= brightnessFactor;
      return Color.HSVToColor(hsv);
   }

   private void initPaints() {
      this.shadowPaint = new Paint();
      this.shadowPaint.setStyle(Style.STROKE);
      this.shadowPaint.setStrokeWidth(2.0F);
      this.shadowPaint.setARGB(128, 0, 0, 0);
      this.indicatorPaint = new Paint();
      this.indicatorPaint.setStyle(Style.STROKE);
      this.indicatorPaint.setStrokeWidth(2.0F);
      this.pointerPaint = new Paint();
      this.basePaint = new Paint();
      this.basePaint.setAntiAlias(true);
      this.basePaint.setDither(true);
      this.sliderPaint = new Paint();
      this.sliderPaint.setAntiAlias(true);
      this.sliderPaint.setDither(true);
      this.ringPaint = new Paint();
      this.ringPaint.setAntiAlias(true);
      this.ringPath = new Path();
      this.sliderPath = new Path();
      this.pointerPath = new Path();
      this.ringBounds = new RectF();
      this.innerBounds = new RectF();
   }

   // throttles listener callbacks to one per 200 ms unless in mode 1
   private boolean shouldNotify() {
      if (this.mode == 1) {
         return true;
      } else {
         return System.currentTimeMillis() - this.lastNotifyTime > 200L;
      }
   }

   /**
    * Scales each channel of the selected preset by brightness; with brightness in 0..1 each
    * channel stays within 0..255, so a channel of 200 at brightness 0.5 becomes 100. With no
    * selection it returns full intensity on all three channels.
    */
   public int getColor() {
      int r = 255;
      int g = 255;
      int b = 255;
      if (this.tempIndex >= 0) {
         r = (int)(Color.red(PRESET_COLORS[this.tempIndex]) * this.brightness);
         g = (int)(Color.green(PRESET_COLORS[this.tempIndex]) * this.brightness);
         b = (int)(Color.blue(PRESET_COLORS[this.tempIndex]) * this.brightness);
      }

      // The + binds tighter than <<, so this evaluates to ((r << 8) + g) << 8, then adds b, then
      // ORs in a fully opaque alpha byte.
      return ((r << 8) + g << 8) + b | 0xff000000;
   }

   public float getKTemp() {
      return this.getCurrentTemp();
   }

   public float getKV() {
      return this.brightness;
   }

   /**
    * Layers are drawn back to front: ring wedges, the enlarged selected wedge, then the centre
    * disc that hollows the ring, and finally the slider group. Any reordering would let the centre
    * disc or wedges cover later layers.
    */
   @SuppressLint("DrawAllocation")
   @Override
   protected void onDraw(Canvas canvas) {
      for (int i = 0; i < PRESET_COLORS.length; i++) {
         this.drawColorSegment(
            canvas,
            this.centerX,
            this.centerY,
            PRESET_COLORS.length,
            i,
            this.ringRadius,
            1,
            1,
            PRESET_COLORS[i]
         );
      }

      // Nothing is highlighted when tempIndex is -1.
      if (this.tempIndex >= 0) {
         this.drawSelectedSegment(
            canvas,
            this.centerX,
            this.centerY,
            PRESET_COLORS.length,
            this.tempIndex,
            (int)(this.ringRadius * 1.05),
            1,
            1,
            PRESET_COLORS[this.tempIndex]
         );
      }

      // Only mode 0 shows the power symbol; other modes draw a plain disc of the same radius,
      // which is still needed to cut the inner half out of the wedges.
      if (this.mode == 0) {
         this.drawPowerButton(canvas);
      } else {
         this.ringPaint.setStyle(Style.FILL);
         this.ringPaint.setColor(-15724511);
         canvas.drawCircle(this.centerX, this.centerY, this.ringRadius / 2, this.ringPaint);
      }

      int indicatorColor = this.tempIndex >= 0 ? PRESET_COLORS[this.tempIndex] : -1;
      // Mode 2 hides the slider, its indicator line and its pointer entirely.
      if (this.mode != 2) {
         // Both endpoints share one y, so the gradient runs horizontally across the slider width
         // from a fixed start colour at the left to the selected colour at the right, and CLAMP
         // holds the end colours beyond it.
         LinearGradient gradient = new LinearGradient(
            this.centerX - this.sliderRadius,
            this.centerY + this.sliderRadius,
            this.centerX + this.sliderRadius,
            this.centerY + this.sliderRadius,
            new int[]{-16777216, indicatorColor},
            new float[]{0.0F, 1.0F},
            Shader.TileMode.CLAMP
         );
         this.sliderPaint.setShader(gradient);
         canvas.drawPath(this.sliderPath, this.sliderPaint);
         int lineColor = Color.HSVToColor(new float[]{0.0F, 0.0F, 1.0F});
         this.indicatorPaint.setColor(lineColor);
         // The line runs the slider's full height, from its top edge down to the tip of the
         // pointer, at the same x that drawPointer uses.
         float lineX = this.centerX - this.sliderRadius + this.sliderRadius * 2 * this.brightness;
         canvas.drawLine(
            lineX,
            this.sliderRadius + this.centerY + this.sliderOffset,
            lineX,
            this.sliderRadius + this.sliderOffset + this.sliderThickness * 1.2F + this.centerY,
            this.indicatorPaint
         );
         // pointerSize is w * 4 / 100 in integer math, so it is 0 and the pointer is skipped for
         // widths below 25.
         if (this.pointerSize > 0) {
            this.drawPointer(canvas);
         }
      }
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The spec mode is ignored and the smaller of the two sizes is used for both sides, so the
      // view is always square.
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      int dim = Math.min(widthSize, heightSize);
      this.setMeasuredDimension(dim, dim);
   }

   @Override
   protected void onRestoreInstanceState(Parcelable state) {
      // Only the superclass state round-trips through the Bundle under the key "super"; tempIndex,
      // brightness, power and mode are not saved here.
      if (state instanceof Bundle) {
         Bundle bundle = (Bundle)state;
         Parcelable superState = bundle.getParcelable("super");
         super.onRestoreInstanceState(superState);
      } else {
         super.onRestoreInstanceState(state);
      }
   }

   @Override
   protected Parcelable onSaveInstanceState() {
      Bundle bundle = new Bundle();
      Parcelable superState = super.onSaveInstanceState();
      bundle.putParcelable("super", superState);
      return bundle;
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      // Worked example for w = h = 500: centerX 250, centerY 250 - 40 = 210, sliderThickness 30,
      // pointerSize 20, sliderOffset 40, and sliderRadius 250 - 30 - 20 = 200, which the ring also
      // uses.
      this.centerX = w / 2;
      // Raises the centre above the middle by 8% of the width, in integer math, to leave room for
      // the slider below the ring.
      this.centerY = h / 2 + -8 * w / 100;
      this.sliderThickness = w * 6 / 100;
      this.pointerSize = w * 4 / 100;
      this.sliderOffset = 8 * w / 100;
      this.sliderRadius = this.centerX - this.sliderThickness - this.pointerSize;
      this.arcRadius = this.sliderRadius;
      this.ringRadius = this.sliderRadius;
      this.ringBounds.set(
         this.centerX - this.sliderRadius,
         this.centerY - this.sliderRadius,
         this.centerX + this.sliderRadius,
         this.centerY + this.sliderRadius
      );
      this.innerBounds.set(
         this.centerX - this.arcRadius,
         this.centerY - this.arcRadius,
         this.centerX + this.arcRadius,
         this.centerY + this.arcRadius
      );
      this.rotationMatrix = new Matrix();
      this.rotationMatrix.preRotate(270.0F, this.centerX, h / 2);
      this.ringPath.reset();
      this.sliderPath.reset();
      this.ringPath.arcTo(this.ringBounds, 270.0F, -180.0F);
      this.ringPath.arcTo(this.innerBounds, 90.0F, 180.0F);
      // rounded slider bar below the ring
      float cornerRadius = this.sliderThickness * 1.2F;
      // The bar tapers from left to right. The left end is inset by capWidth top and bottom and
      // closed by a small arc, while the right end spans the full cornerRadius height. With
      // sliderThickness 30, cornerRadius is 36, arcDepth 7.2 and capWidth 10.8, so the left end is
      // 14.4 tall and the right end 36.
      float arcDepth = cornerRadius * 0.19999999F;
      float capWidth = cornerRadius * 0.3F;
      RectF topLeft = new RectF(
         this.centerX - this.sliderRadius + arcDepth - arcDepth,
         this.centerY + this.sliderRadius + this.sliderOffset + capWidth,
         this.centerX - this.sliderRadius + arcDepth + arcDepth,
         this.centerY + this.sliderRadius + cornerRadius + this.sliderOffset - capWidth
      );
      RectF topRight = new RectF(
         this.centerX + this.sliderRadius - cornerRadius * 0.5F - cornerRadius * 0.5F,
         this.centerY + this.sliderRadius + this.sliderOffset,
         this.centerX + this.sliderRadius - cornerRadius * 0.5F + cornerRadius * 0.5F,
         this.centerY + this.sliderRadius + cornerRadius + this.sliderOffset
      );
      this.sliderPath.moveTo(
         this.centerX - this.sliderRadius + arcDepth,
         this.centerY + this.sliderRadius + this.sliderOffset + capWidth
      );
      this.sliderPath.lineTo(
         this.centerX + this.sliderRadius - cornerRadius * 0.5F,
         this.centerY + this.sliderRadius + this.sliderOffset
      );
      // The topRight rect is a 36-by-36 square ending at the right edge of the slider, so sweeping
      // from -90° by 180° draws the rounded right cap and leaves the path at its bottom centre.
      this.sliderPath.arcTo(topRight, -90.0F, 180.0F);
      this.sliderPath.lineTo(
         this.centerX - this.sliderRadius + arcDepth,
         this.centerY + this.sliderRadius + cornerRadius + this.sliderOffset - capWidth
      );
      // The left arc joins the bottom edge back to the start point; the path is not closed
      // explicitly, but filling it closes it.
      this.sliderPath.arcTo(topLeft, 90.0F, 180.0F);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      int action = event.getAction();
      int x = (int)event.getX();
      int y = (int)event.getY();
      int dx = x - this.centerX;
      int dy = y - this.centerY;
      double distance = Math.sqrt(dx * dx + dy * dy);
      int segmentAngle;
      switch (action) {
         case 0:
            // The regions are checked in order: the centre disc first, then the ring band between
            // half and full ringRadius, then the slider rectangle. A press outside all three
            // leaves touchState unchanged.
            if (this.ringRadius / 2 > distance) {
               this.touchState = 3;
            } else if (distance <= this.ringRadius && this.ringRadius / 2 <= distance) {
               this.touchState = 1;
            } else if (x >= this.centerX - this.sliderRadius
               && y >= this.centerY + this.sliderRadius + this.sliderOffset
               && x <= this.centerX + this.sliderRadius
               && y <= this.centerY + this.sliderRadius + this.sliderThickness * 1.2F
                  + this.sliderOffset) {
               this.touchState = 2;
            }
            break;
         case 1:
            switch (this.touchState) {
               case 1:
                  // Ring selection is accepted while powered on, or in mode 1 or 2 regardless of
                  // power, and only if the finger is released still inside the band.
                  if (this.powerOn || this.mode == 1 || this.mode == 2) {
                     if (distance <= this.ringRadius && this.ringRadius / 2 <= distance) {
                        // map the touch angle to a ring segment index
                        segmentAngle = (int)Math.floor(
                           ((float)Math.toDegrees(Math.atan2(dy, dx)) - (90.0F - 1080.0F / PRESET_COLORS.length))
                              / (360.0F / PRESET_COLORS.length)
                        );
                        // atan2 in degrees lies in -180..180, so the floor lies in -8..6, and
                        // adding 14 before the modulo keeps the index in 0..13. For example,
                        // straight up is -90°: (-90 - 12.86) / 25.71 = -4, giving index 10, whose
                        // wedge starts near 271°. The 1° gaps are not excluded from this mapping.
                        segmentAngle = (segmentAngle + PRESET_COLORS.length) % PRESET_COLORS.length;
                        if (segmentAngle != this.tempIndex) {
                           this.tempIndex = segmentAngle;
                           this.invalidate();
                        }
                        // Zeroing the timestamp defeats the throttle, so releasing on the ring
                        // always reports the temperature, even when the segment did not change.
                        this.lastNotifyTime = 0L;
                        this.notifyTempChanged(this.getCurrentTemp(), this.brightness * 100.0F);
                     }
                  }
                  break;
               case 2:
                  if ((this.powerOn || this.mode == 1)
                     && x >= this.centerX - this.sliderRadius
                     && y >= this.centerY + this.sliderRadius + this.sliderOffset
                     && x <= this.centerX + this.sliderRadius
                     && y <= this.centerY + this.sliderRadius + this.sliderThickness * 1.2F
                        + this.sliderOffset) {
                     // Maps x across the slider to 0..1 using the view's width / 2.0 as the
                     // centre; for width 500 and sliderRadius 200, x = 350 gives (350 - 50) / 400
                     // = 0.75. The bounds check keeps x inside the slider, so the result stays
                     // within 0..1.
                     this.brightness = (x - (this.getWidth() / 2.0F - this.sliderRadius))
                        / (this.sliderRadius * 2);
                     this.invalidate();
                     // On release the throttle is bypassed so the final position is reported,
                     // though a change under 0.02 percent is still dropped.
                     this.dispatchValue(this.getCurrentTemp(), this.brightness * 100.0F, true, true);
                  }
                  break;
               case 3:
                  // The power state toggles only if the finger lifts inside the same centre disc
                  // it pressed, and the toggle happens in every mode.
                  if (this.ringRadius / 2 > distance) {
                     this.powerOn = !this.powerOn;
                     this.invalidate();
                     this.notifyPowerChanged(this.powerOn, true);
                  }
            }

            this.touchState = 0;
            break;
         default:
            break;
         case 2:
            // Unlike on release, dragging the slider here is also allowed in mode 2 when powered
            // off; a drag that crosses from one region into the other does nothing, because
            // touchState must still match the pressed region.
            if (this.powerOn || this.mode == 1 || this.mode == 2) {
               if (distance <= this.ringRadius && this.ringRadius / 2 <= distance) {
                  if (this.touchState == 1) {
                     segmentAngle = (int)Math.floor(
                        ((float)Math.toDegrees(Math.atan2(dy, dx)) - (90.0F - 1080.0F / PRESET_COLORS.length))
                           / (360.0F / PRESET_COLORS.length)
                     );
                     segmentAngle = (segmentAngle + PRESET_COLORS.length) % PRESET_COLORS.length;
                     // While dragging, the temperature is reported only when the segment changes,
                     // and it is still subject to the 200 ms throttle.
                     if (segmentAngle != this.tempIndex) {
                        this.tempIndex = segmentAngle;
                        this.invalidate();
                        this.notifyTempChanged(this.getCurrentTemp(), this.brightness * 100.0F);
                     }
                  }
               } else if (x >= this.centerX - this.sliderRadius
                  && y >= this.centerY + this.sliderRadius + this.sliderOffset
                  && x <= this.centerX + this.sliderRadius
                  && y <= this.centerY + this.sliderRadius + this.sliderThickness * 1.2F
                     + this.sliderOffset
                  && this.touchState == 2) {
                  this.brightness = (x - (this.getWidth() / 2.0F - this.sliderRadius))
                     / (this.sliderRadius * 2);
                  this.invalidate();
                  // Passes forceNotify false, so drag updates are throttled to one per 200 ms
                  // except in mode 1.
                  this.dispatchValue(this.getCurrentTemp(), this.brightness * 100.0F, true, false);
               }
            }
      }

      return true;
   }

   /**
    * Takes a percentage and stores value / 100. The brightness is stored even when nothing is
    * selected, but the callback and the redraw happen only when a preset is selected.
    */
   public void setBrightness(float value) {
      this.brightness = value / 100.0F;
      if (this.tempIndex >= 0) {
         this.dispatchValue(this.getCurrentTemp(), value, false, true);
         this.invalidate();
      }
   }

   public void setColorPickerListener(ColorPickerListener listener) {
      this.listener = listener;
   }

   public void setKTemp(float temp) {
      this.setTemperature((int)temp);
   }

   public void setKV(float value) {
      this.setBrightness(value);
   }

   /**
    * Does not redraw, so a mode change appears on the next invalidate.
    */
   public void setMode(int mode) {
      this.mode = mode;
   }

   /**
    * Neither this method nor setPowerOnTempColorPicker redraws; the listener gets fromUser false.
    */
   public void setPowerOn(boolean powerOn) {
      this.powerOn = powerOn;
      this.notifyPowerChanged(powerOn, false);
   }

   public void setPowerOnTempColorPicker(boolean powerOn) {
      this.setPowerOn(powerOn);
   }

   /**
    * Matches only exact kelvin values from the table. On a match it reports the current brightness
    * through onBrightnessChanged rather than onTemperatureChanged, with the throttle bypassed.
    */
   public void setTemperature(int temp) {
      for (int i = 0; i < TEMPERATURE_KELVIN.length; i++) {
         if (temp == TEMPERATURE_KELVIN[i]) {
            this.tempIndex = i;
            this.dispatchValue(this.getCurrentTemp(), this.brightness * 100.0F, false, true);
            this.invalidate();
            return;
         }
      }

      // An unmatched value clears the selection without redrawing or notifying the listener.
      this.tempIndex = -1;
   }

   /**
    * Brightness arguments are percentages of 0..100. fromUser is true for callbacks caused by
    * touches and false for those caused by the public setters.
    */
   public interface ColorPickerListener {
      void onBrightnessChanged(float temperature, float brightness, boolean fromUser);

      void onPowerChanged(boolean on, boolean fromUser);

      void onTemperatureChanged(float temperature, float brightness, boolean fromUser);
   }
}
