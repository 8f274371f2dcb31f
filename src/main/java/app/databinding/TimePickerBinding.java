/*
 * Holds a TimePicker and a MaterialFancyButton stored as btnSave, both passed by a subclass
 * through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TimePicker;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class TimePickerBinding extends ViewDataBinding {

    public final MaterialFancyButton btnSave;
    public final TimePicker timePicker;

    /**
     * confirmButton is the button stored as btnSave; the TimePicker keeps its name.
     */
    protected TimePickerBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, MaterialFancyButton confirmButton,
                                TimePicker timePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = confirmButton;
        this.timePicker = timePicker;
    }

}
