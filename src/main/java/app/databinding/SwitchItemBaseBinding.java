/*
 * Abstract data-binding base for a row with a SwitchButton and a name label, kept in public final
 * fields that the protected constructor assigns once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class SwitchItemBaseBinding extends ViewDataBinding {

    public final SwitchButton enableSwitch;
    public final TextView nameText;


    protected SwitchItemBaseBinding(Object bindingComponent, View view, int localFieldCount, SwitchButton enableSwitch, TextView nameText) {
        super(bindingComponent, view, localFieldCount);
        this.enableSwitch = enableSwitch;
        this.nameText = nameText;
    }


}
