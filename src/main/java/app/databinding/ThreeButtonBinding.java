/*
 * Abstract binding that holds three Button references, set once by the subclass constructor in
 * first, second and third order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBinding extends ViewDataBinding {

    // views
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    /**
     * Each parameter goes to the field with the same name, and the buttons cannot be replaced
     * later.
     */
    protected ThreeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
             Button firstButton,
             Button secondButton,
             Button thirdButton   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
