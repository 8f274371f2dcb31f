/*
 * Keeps a title TextView, left and right ImageViews and a SwitchButton of one layout in public
 * final fields set once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class SwitchRowBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final SwitchButton switchButton;
    public final TextView titleText;
    /**
     * titleText comes first among the parameters, but each field takes the parameter of its own
     * name.
     */
    protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView leftIcon
        , ImageView rightIcon
        , SwitchButton switchButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.switchButton = switchButton;
        this.titleText = titleText;
    }
}
