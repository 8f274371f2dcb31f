// Stand-in for TimePickerWithSeconds (com.ikovac.timepickerwithseconds, not served by Maven Central):
// a dialog holding a TimePicker; OK reports the time picked to the listener.
package com.ikovac.timepickerwithseconds;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a TimePicker in an alert dialog. OK passes the picked hour, minute and second to the
 * callback unless it is null, and Cancel cancels the dialog.
 */
public class MyTimePickerDialog extends AlertDialog {
    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds);
    }

    private final TimePicker timePicker;

    public MyTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, int second,
                              boolean is24HourView) {
        super(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(is24HourView);
        timePicker.setCurrentHour(hourOfDay);
        timePicker.setCurrentMinute(minute);
        timePicker.setCurrentSecond(second);
        setView(timePicker);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok), (dialog, which) -> {
            if (callBack != null) {
                callBack.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute(),
                        timePicker.getCurrentSecond());
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (dialog, which) -> cancel());
    }
}
