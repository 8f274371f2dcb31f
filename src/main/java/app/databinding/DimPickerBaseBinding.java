/*
 * Abstract data-binding base that exposes one DimPicker view as a public final field, set by the
 * protected constructor after ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.DimPicker;

public abstract class DimPickerBaseBinding extends ViewDataBinding {

    public final DimPicker dimPicker;


    protected DimPickerBaseBinding(Object bindingComponent, View view, int localFieldCount, DimPicker dimPicker) {
        super(bindingComponent, view, localFieldCount);
        this.dimPicker = dimPicker;
    }


}
