/*
 * Abstract holder exposing five CustomEditText inputs and the LinearLayout around them. A subclass
 * passes the views once, and the final fields hold them from then on.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;

public abstract class FormFieldsBinding extends ViewDataBinding {

    public final CustomEditText firstInput;
    public final CustomEditText secondInput;
    public final CustomEditText thirdInput;
    public final CustomEditText fourthInput;
    public final CustomEditText fifthInput;
    public final LinearLayout inputContainer;

    /**
     * Each argument maps to the field of the same name. Because all five inputs share one type,
     * swapping two arguments still compiles and silently swaps which field holds which input.
     */
    protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomEditText firstInput
        , CustomEditText secondInput
        , CustomEditText thirdInput
        , CustomEditText fourthInput
        , CustomEditText fifthInput
        , LinearLayout inputContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.inputContainer = inputContainer;
    }
}
