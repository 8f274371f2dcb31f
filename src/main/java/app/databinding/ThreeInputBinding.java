/*
 * Holds a text view and three custom edit texts of a form layout, each a public final field set
 * once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;

public abstract class ThreeInputBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnChangePassword;
    @NonNull
    public final CustomEditText firstInput;
    @NonNull
    public final CustomEditText secondInput;
    @NonNull
    public final CustomEditText thirdInput;

    /**
     * titleText is stored in btnChangePassword, and the three inputs keep their parameter names
     * and order.
     */
    protected ThreeInputBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , CustomEditText firstInput
            , CustomEditText secondInput
            , CustomEditText thirdInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChangePassword = titleText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }

}
