/*
 * Exposes a form's back icon, connect button, password field, form layout and two spinners as
 * final fields, stored once from the views a subclass passes in order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class AbstractSpinnerFormBinding extends ViewDataBinding {

    public final ImageView btnBack;

    public final MaterialFancyButton btnConnect;

    public final CustomEditText edtPassword;

    public final RelativeLayout formLayout;

    public final Spinner spinnerGroup;

    public final Spinner spinnerSsid;

    protected AbstractSpinnerFormBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , MaterialFancyButton submitButton
            , CustomEditText inputText
            , RelativeLayout formLayout
            , Spinner firstSpinner
            , Spinner secondSpinner
    ) {
        super(bindingComponent, root, localFieldCount);
        // The plain parameter names map to specific roles: imageView is btnBack, submitButton is
        // btnConnect and inputText is edtPassword.
        this.btnBack = imageView;
        this.btnConnect = submitButton;
        this.edtPassword = inputText;
        this.formLayout = formLayout;
        // The first spinner is the group spinner and the second is the SSID spinner.
        this.spinnerGroup = firstSpinner;
        this.spinnerSsid = secondSpinner;
    }



}
