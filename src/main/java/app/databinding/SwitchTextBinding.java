/*
 * Keeps a SwitchButton and a description TextView of one layout in public final fields. Each is
 * set once from the constructor parameter of the same name, switch first.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class SwitchTextBinding extends ViewDataBinding {
    public final TextView descriptionText;
    public final SwitchButton switchButton;
    protected SwitchTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchButton switchButton
        , TextView descriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.switchButton = switchButton;
    }
}
