/*
 * Holds final references to a close ImageView, a save button, a DatePicker and a TimePicker from
 * one layout. The constructor fills them once.
 */
package app.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class DateTimePickerBinding extends ViewDataBinding {

    public final ImageView btnClose;
    public final MaterialFancyButton btnSave;
    public final DatePicker datePicker;
    public final TimePicker timePicker;

    /**
     * Parameters are stored in order: imageView becomes btnClose and button becomes btnSave.
     * localFieldCount goes straight to ViewDataBinding.
     */
    protected DateTimePickerBinding(Object bindingComponent, View view, int localFieldCount,
            ImageView imageView, MaterialFancyButton button, DatePicker datePicker,
            TimePicker timePicker) {
        super(bindingComponent, view, localFieldCount);
        this.btnClose = imageView;
        this.btnSave = button;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }
}
