/*
 * Wraps a layout whose only bound view is one MaterialFancyButton, exposed as the public final
 * button field once a subclass passes it to the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ButtonBinding extends ViewDataBinding {

    public final MaterialFancyButton button;

    protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            MaterialFancyButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

}
