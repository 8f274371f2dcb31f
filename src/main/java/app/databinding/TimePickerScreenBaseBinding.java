/*
 * Abstract data-binding base for a time-picking screen. It exposes a close icon, a save button,
 * start and end icons, a header, four sections, a RecyclerView and three TimePicker views as
 * public final fields. The protected constructor initialises ViewDataBinding, then assigns each
 * argument once in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class TimePickerScreenBaseBinding extends ViewDataBinding {

    public final ImageView btnClose;
    public final MaterialFancyButton btnSave;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final RelativeLayout headerLayout;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    public final LinearLayout sectionFour;
    public final RecyclerView itemList;
    public final TimePicker startTimePicker;
    public final TimePicker endTimePicker;
    public final TimePicker alarmTimePicker;


    protected TimePickerScreenBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView backIcon, MaterialFancyButton saveButton, ImageView startIcon, ImageView endIcon, RelativeLayout headerLayout, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout sectionFour, RecyclerView itemList, TimePicker startTimePicker, TimePicker endTimePicker, TimePicker alarmTimePicker) {
        super(bindingComponent, view, localFieldCount);
        // The backIcon argument becomes btnClose and saveButton becomes btnSave; the remaining
        // views keep their names.
        this.btnClose = backIcon;
        this.btnSave = saveButton;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.headerLayout = headerLayout;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.itemList = itemList;
        // The last three arguments are all TimePicker, so their order alone decides which one is
        // start, end or alarm.
        this.startTimePicker = startTimePicker;
        this.endTimePicker = endTimePicker;
        this.alarmTimePicker = alarmTimePicker;
    }


}
