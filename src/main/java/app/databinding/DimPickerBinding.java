/*
 * Groups four views of one layout as public final fields: a DimPicker, its container, a button
 * layout and a value label. The subclass supplies them in constructor order (picker, container,
 * buttons, label), which differs from the field order, and the fields cannot be replaced
 * afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.DimPicker;

public abstract class DimPickerBinding extends ViewDataBinding {
    public final LinearLayout buttonLayout;
    public final RelativeLayout container;
    public final DimPicker picker;
    public final TextView valueText;

    protected DimPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DimPicker picker
        , RelativeLayout container
        , LinearLayout buttonLayout
        , TextView valueText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picker = picker;
        this.container = container;
        this.buttonLayout = buttonLayout;
        this.valueText = valueText;
    }

}
