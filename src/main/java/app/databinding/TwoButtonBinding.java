/*
 * Abstract binding with two MaterialFancyButton fields, set once from the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class TwoButtonBinding extends ViewDataBinding {

    // views
    public final MaterialFancyButton btnDeviceInfo;
    public final MaterialFancyButton btnDeviceManage;

    /**
     * leftButton is stored in btnDeviceInfo and rightButton in btnDeviceManage, so the two must be
     * passed in this order.
     */
    protected TwoButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
             MaterialFancyButton leftButton,
             MaterialFancyButton rightButton   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.btnDeviceInfo = leftButton;
        this.btnDeviceManage = rightButton;
    }
}
