/*
 * Exposes a panel's close icon, save button, three spinners and a label as final fields, each set
 * once from the views a subclass passes by position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class AbstractSpinnerPanelBinding extends ViewDataBinding {

    public final ImageView btnClose;

    public final MaterialFancyButton btnSave;

    public final Spinner spinnerAction;

    public final Spinner spinnerButtonNumber;

    public final Spinner spinnerSwitch;

    public final TextView labelText;

    protected AbstractSpinnerPanelBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , MaterialFancyButton actionButton
            , Spinner firstSpinner
            , Spinner secondSpinner
            , Spinner thirdSpinner
            , TextView labelText
    ) {
        super(bindingComponent, root, localFieldCount);
        // iconView becomes btnClose and actionButton becomes btnSave.
        this.btnClose = iconView;
        this.btnSave = actionButton;
        // Spinner order matters: the first is the action spinner, the second the button-number
        // spinner and the third the switch spinner.
        this.spinnerAction = firstSpinner;
        this.spinnerButtonNumber = secondSpinner;
        this.spinnerSwitch = thirdSpinner;
        this.labelText = labelText;
    }



}
