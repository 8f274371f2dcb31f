/*
 * Holds a form of four CustomEditText inputs, for name, email, password and phone, together with
 * the LinearLayout that contains them. A subclass passes the views in that order, and the
 * component, root and field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;

public abstract class EditFieldsBinding extends ViewDataBinding {
    public final CustomEditText nameInput;
    public final CustomEditText emailInput;
    public final CustomEditText passwordInput;
    public final CustomEditText phoneInput;
    public final LinearLayout formLayout;

    /**
     * Parameters map one for one to the fields of the same name, so swapping two inputs in a call
     * silently swaps them in the binding.
     */
    protected EditFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomEditText nameInput
        , CustomEditText emailInput
        , CustomEditText passwordInput
        , CustomEditText phoneInput
        , LinearLayout formLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.formLayout = formLayout;
    }

}
