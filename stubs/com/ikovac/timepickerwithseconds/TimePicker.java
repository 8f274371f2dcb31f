// Stand-in for TimePickerWithSeconds (com.ikovac.timepickerwithseconds, not served by Maven Central):
// a time picker with hour, minute and second wheels (hours 0-23, or 1-12 with an AM/PM wheel).
package com.ikovac.timepickerwithseconds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Builds a row of NumberPicker wheels for hours, minutes, seconds and a hidden AM/PM wheel, while
 * callers pass and read hours as 0-23. In 12-hour view, setCurrentHour(15) sets the wheels to 3
 * and PM, and getCurrentHour gives 3 % 12 + 12 = 15. setIs24HourView reads the hour before the
 * switch and sets it again afterwards.
 */
public class TimePicker extends LinearLayout {
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker secondPicker;
    private final NumberPicker amPmPicker;
    private boolean is24HourView = true;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourPicker = wheel(context, 0, 23);
        minutePicker = wheel(context, 0, 59);
        secondPicker = wheel(context, 0, 59);
        amPmPicker = wheel(context, 0, 1);
        amPmPicker.setDisplayedValues(new String[]{"AM", "PM"});
        amPmPicker.setVisibility(GONE);
        NumberPicker.Formatter twoDigits = value -> String.format("%02d", value);
        minutePicker.setFormatter(twoDigits);
        secondPicker.setFormatter(twoDigits);
    }

    private NumberPicker wheel(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        addView(picker);
        return picker;
    }

    public void setIs24HourView(boolean is24HourView) {
        int hour = getCurrentHour();
        this.is24HourView = is24HourView;
        hourPicker.setMinValue(is24HourView ? 0 : 1);
        hourPicker.setMaxValue(is24HourView ? 23 : 12);
        amPmPicker.setVisibility(is24HourView ? GONE : VISIBLE);
        setCurrentHour(hour);
    }

    /** Hour of day, 0-23. */
    public int getCurrentHour() {
        int hour = hourPicker.getValue();
        if (is24HourView) return hour;
        return hour % 12 + (amPmPicker.getValue() == 1 ? 12 : 0);
    }

    public void setCurrentHour(int hourOfDay) {
        if (is24HourView) {
            hourPicker.setValue(hourOfDay);
        } else {
            hourPicker.setValue(hourOfDay % 12 == 0 ? 12 : hourOfDay % 12);
            amPmPicker.setValue(hourOfDay >= 12 ? 1 : 0);
        }
    }

    public int getCurrentMinute() {
        return minutePicker.getValue();
    }

    public void setCurrentMinute(int minute) {
        minutePicker.setValue(minute);
    }

    public int getCurrentSecond() {
        return secondPicker.getValue();
    }

    public void setCurrentSecond(int second) {
        secondPicker.setValue(second);
    }
}
