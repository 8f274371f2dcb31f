// Stand-in for stfalcon's SwipeableButton (com.stfalcon.swipeablebutton, not served by Maven
// Central): a bar with a text and a toggle (icon) that the user drags from one end to the other.
// Dragged at least swipeProgressToFinish of the way, an unchecked button becomes checked and calls
// the swiped-on listener; dragged back at least swipeProgressToStart of the way, it is unchecked
// again (no listener is told). Otherwise the toggle goes back. With click-to-swipe on, a tap does the whole swipe.
// Written in Java with get/set pairs so Kotlin callers can use both spellings.
package com.stfalcon.swipeablebutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The toggle's x translation holds the drag. Once a move passes the touch slop, the toggle follows
 * the finger, clamped between 0 and travel (button width minus toggle width). On release, its
 * share of travel decides the state. For example, a 300 px wide, 60 px high bar gets a 60 px
 * toggle and 240 px of travel, so a 150 px drag gives 0.625, which checks it at the default 0.5. A
 * release without a drag counts as a click. Every appearance setter calls update, which applies
 * the state's text, colours and drawables and snaps the toggle to its end.
 */
public class SwipeableButton extends RelativeLayout {
    private final TextView textView;
    private final ImageView toggle;
    private final int touchSlop;

    private boolean checked;
    private boolean clickToSwipeEnable;
    private String checkedText = "";
    private String uncheckedText = "";
    private int checkedTextColor = Color.WHITE;
    private int uncheckedTextColor = Color.WHITE;
    private float textSize = 16f;
    private double swipeProgressToFinish = 0.5;
    private double swipeProgressToStart = 0.5;
    private Drawable checkedBackground;
    private Drawable uncheckedBackground;
    private Drawable checkedToggleBackground;
    private Drawable uncheckedToggleBackground;
    private Drawable checkedIcon;
    private Drawable uncheckedIcon;
    private Function0<Unit> onSwipedOnListener;

    private float downX;
    private float startTranslation;
    private boolean dragging;

    public SwipeableButton(Context context) {
        this(context, null);
    }

    public SwipeableButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(textView, textParams);
        toggle = new ImageView(context);
        toggle.setScaleType(ImageView.ScaleType.CENTER);
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
        update();
    }

    /** The toggle is as wide as the button is high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = getMeasuredHeight();
        if (toggle.getLayoutParams().width != side) {
            toggle.getLayoutParams().width = side;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout snaps the toggle to its end only when no drag is in progress, so a layout pass
        // during a drag leaves the toggle under the finger.
        if (!dragging) toggle.setTranslationX(checked ? travel() : 0f);
    }

    private float travel() {
        return Math.max(0, getWidth() - toggle.getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = toggle.getTranslationX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) dragging = true;
                if (dragging) toggle.setTranslationX(Math.max(0f, Math.min(travel(), startTranslation + dx)));
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    float progress = travel() == 0f ? 0f : toggle.getTranslationX() / travel();
                    if (!checked && progress >= swipeProgressToFinish) swipedTo(true);
                    else if (checked && 1f - progress >= swipeProgressToStart) swipedTo(false);
                    else update();
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                update();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (clickToSwipeEnable && isEnabled()) swipedTo(!checked);
        return handled;
    }

    private void swipedTo(boolean on) {
        setChecked(on);
        if (on && onSwipedOnListener != null) onSwipedOnListener.invoke();
    }

    private void update() {
        textView.setText(checked ? checkedText : uncheckedText);
        textView.setTextColor(checked ? checkedTextColor : uncheckedTextColor);
        textView.setTextSize(textSize);
        setBackground(checked ? checkedBackground : uncheckedBackground);
        toggle.setBackground(checked ? checkedToggleBackground : uncheckedToggleBackground);
        toggle.setImageDrawable(checked ? checkedIcon : uncheckedIcon);
        toggle.setTranslationX(checked ? travel() : 0f);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        update();
    }

    public boolean isClickToSwipeEnable() {
        return clickToSwipeEnable;
    }

    public void setClickToSwipeEnable(boolean enable) {
        clickToSwipeEnable = enable;
    }

    public String getCheckedText() {
        return checkedText;
    }

    public void setCheckedText(String text) {
        checkedText = text;
        update();
    }

    public String getUncheckedText() {
        return uncheckedText;
    }

    public void setUncheckedText(String text) {
        uncheckedText = text;
        update();
    }

    public void setCheckedTextColor(int color) {
        checkedTextColor = color;
        update();
    }

    public void setUncheckedTextColor(int color) {
        uncheckedTextColor = color;
        update();
    }

    /** Text size in sp. */
    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        textSize = size;
        update();
    }

    public void setSwipeProgressToFinish(double progress) {
        swipeProgressToFinish = progress;
    }

    public void setSwipeProgressToStart(double progress) {
        swipeProgressToStart = progress;
    }

    public Drawable getCheckedBackground() {
        return checkedBackground;
    }

    public void setCheckedBackground(Drawable drawable) {
        checkedBackground = drawable;
        update();
    }

    public Drawable getUncheckedBackground() {
        return uncheckedBackground;
    }

    public void setUncheckedBackground(Drawable drawable) {
        uncheckedBackground = drawable;
        update();
    }

    public Drawable getCheckedToggleBackground() {
        return checkedToggleBackground;
    }

    public void setCheckedToggleBackground(Drawable drawable) {
        checkedToggleBackground = drawable;
        update();
    }

    public Drawable getUncheckedToggleBackground() {
        return uncheckedToggleBackground;
    }

    public void setUncheckedToggleBackground(Drawable drawable) {
        uncheckedToggleBackground = drawable;
        update();
    }

    public Drawable getCheckedIcon() {
        return checkedIcon;
    }

    public void setCheckedIcon(Drawable drawable) {
        checkedIcon = drawable;
        update();
    }

    public Drawable getUncheckedIcon() {
        return uncheckedIcon;
    }

    public void setUncheckedIcon(Drawable drawable) {
        uncheckedIcon = drawable;
        update();
    }

    public void setOnSwipedOnListener(Function0<Unit> listener) {
        onSwipedOnListener = listener;
    }
}
