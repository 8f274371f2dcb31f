/*
 * Exposes a single device-name TextView as a final field, set once after ViewDataBinding's
 * constructor receives the component, root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDeviceNameBinding extends ViewDataBinding {

    public final TextView deviceNameText;

    protected AbstractDeviceNameBinding(Object bindingComponent, View root, int localFieldCount
            , TextView deviceNameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.deviceNameText = deviceNameText;
    }



}
