// Stand-in for MaterialFancyButton (com.rilixtech.materialfancybutton, not served by Maven Central):
// a clickable LinearLayout that shows its text (android:text, android:textColor, android:textSize
// from the layout) centred; setText/setTextColor change it.
package com.rilixtech.materialfancybutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one centred TextView and reads only text size, text colour and text from the layout
 * attributes; it ignores every other attribute.
 */
public class MaterialFancyButton extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};

    public MaterialFancyButton(Context context) {
        this(context, null);
    }

    public MaterialFancyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialFancyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        if (a.hasValue(0)) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, text.getTextSize()));
        if (a.hasValue(1)) text.setTextColor(a.getColorStateList(1));
        text.setText(a.getText(2));
        a.recycle();
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.text = text;
    }

    private final TextView text;

    public CharSequence getText() {
        return text.getText();
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }
}
