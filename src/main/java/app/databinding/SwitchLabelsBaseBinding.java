/*
 * Abstract data-binding base that exposes two TextView labels as public final fields, set once by
 * the protected constructor after ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchLabelsBaseBinding extends ViewDataBinding {

    public final TextView switchLabelOne;
    public final TextView switchLabelTwo;


    protected SwitchLabelsBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView switchLabelOne, TextView switchLabelTwo) {
        super(bindingComponent, view, localFieldCount);
        this.switchLabelOne = switchLabelOne;
        this.switchLabelTwo = switchLabelTwo;
    }



}
