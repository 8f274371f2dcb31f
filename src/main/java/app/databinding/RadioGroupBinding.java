/*
 * Holds final references to a button, three RadioButtons and a RadioGroup of one layout. The
 * constructor sets them all once and never reassigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class RadioGroupBinding extends ViewDataBinding {


    public final MaterialFancyButton button;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioGroup radioGroup;

    /**
     * Arguments are stored in order. The three RadioButton parameters share a type, so passing
     * them in the wrong order compiles but swaps radioButton1 to radioButton3.
     */
    protected RadioGroupBinding(Object bindingComponent, View view, int localFieldCount,
            MaterialFancyButton button, RadioButton radioButton1, RadioButton radioButton2,
            RadioButton radioButton3, RadioGroup radioGroup) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioGroup = radioGroup;
    }


}
