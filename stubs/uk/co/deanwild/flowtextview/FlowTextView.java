// Stand-in for FlowTextView (uk.co.deanwild.flowtextview, not served by Maven Central): a
// RelativeLayout that draws its text word-wrapped around its child views. A line that passes a
// child keeps to the side of it with more room; the view grows to fit the text.
package uk.co.deanwild.flowtextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FlowTextView extends RelativeLayout {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final List<float[]> lines = new ArrayList<>(); // start, end, x, baseline
    private CharSequence text = "";
    private int textHeight;

    public FlowTextView(Context context) {
        this(context, null);
    }

    public FlowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics()));
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text != null ? text : "";
        requestLayout();
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Text size in pixels. */
    public float getTextSize() {
        return paint.getTextSize();
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) return;
        int height = Math.max(getMeasuredHeight(), flow(getMeasuredWidth()) + getPaddingBottom());
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int before = textHeight;
        // the children have their places now: flow the text around them
        if (flow(r - l) != before && textHeight + getPaddingBottom() > b - t) requestLayout();
    }

    /** Breaks the text into lines for the given width; returns the bottom of the last line. */
    private int flow(int width) {
        lines.clear();
        String s = text.toString();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent + fm.leading;
        float y = getPaddingTop();
        int start = 0;
        while (start < s.length()) {
            float left = getPaddingLeft(), right = width - getPaddingRight();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE || child.getBottom() <= y || child.getTop() >= y + lineHeight) continue;
                if (child.getLeft() - left > right - child.getRight()) right = Math.min(right, child.getLeft());
                else left = Math.max(left, child.getRight());
            }
            if (right - left < paint.getTextSize()) { // no room beside the children: go below this band
                y += lineHeight;
                continue;
            }
            int newline = s.indexOf('\n', start);
            int limit = newline < 0 ? s.length() : newline;
            if (limit == start) { // an empty line
                y += lineHeight;
                start++;
                continue;
            }
            int count = paint.breakText(s, start, limit, true, right - left, null);
            int end = start + Math.max(1, count);
            if (end < limit) { // break after the last space that fits, if there is one
                int space = s.lastIndexOf(' ', end);
                if (space > start) end = space + 1;
            }
            lines.add(new float[]{start, end, left, y - fm.ascent});
            y += lineHeight;
            start = end == limit && newline >= 0 ? end + 1 : end;
        }
        textHeight = (int) Math.ceil(y);
        return textHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String s = text.toString();
        for (float[] line : lines) {
            canvas.drawText(s, (int) line[0], (int) line[1], line[2], line[3], paint);
        }
    }
}
