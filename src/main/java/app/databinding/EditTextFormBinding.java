/*
 * Abstract holder for a form with a back icon, a text action and three CustomEditText inputs,
 * assigned once in the constructor and exposed as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;

public abstract class EditTextFormBinding extends ViewDataBinding {

    public final ImageView btnBack;
    public final TextView btnChangePassword;
    public final CustomEditText firstInput;
    public final CustomEditText secondInput;
    public final CustomEditText thirdInput;

    /**
     * iconView is stored as btnBack and labelText as btnChangePassword. The three inputs keep
     * their names and their argument order.
     */
    protected EditTextFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView labelText
        , CustomEditText firstInput
        , CustomEditText secondInput
        , CustomEditText thirdInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = iconView;
        this.btnChangePassword = labelText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }
}
