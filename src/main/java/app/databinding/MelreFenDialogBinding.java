/*
 * Binds the views of the dialog_move_device layout. The protected constructor stores seven views
 * in public final fields, and the static bind() methods turn an already inflated root view into a
 * binding of this type. The one-argument bind() supplies the default component and delegates to
 * the two-argument version, which asks ViewDataBinding.bind() for the binding and casts the
 * result.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class MelreFenDialogBinding extends ViewDataBinding {
    public final MaterialFancyButton btnCancel;
    public final ConstraintLayout rootLayout;
    public final LinearLayout listLayout;
    public final Spinner roomSpinner;
    public final Spinner floorSpinner;
    public final TextView btnAccept;
    public final TextView messageText;

    protected MelreFenDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , MaterialFancyButton confirmButton
        , ConstraintLayout rootLayout
        , LinearLayout listLayout
        , Spinner roomSpinner
        , Spinner floorSpinner
        , TextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The titleText parameter is stored in btnAccept and confirmButton in btnCancel, so
        // callers must follow parameter positions, not names.
        this.btnAccept = titleText;
        this.btnCancel = confirmButton;
        this.rootLayout = rootLayout;
        this.listLayout = listLayout;
        this.roomSpinner = roomSpinner;
        this.floorSpinner = floorSpinner;
        this.messageText = messageText;
    }

    /**
     * Delegates to bind() with the component from DataBindingUtil.getDefaultComponent(). The caller supplies the view.
     */
    public static MelreFenDialogBinding bind(View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result of bind() is cast to MelreFenDialogBinding, so any other binding type throws
     * ClassCastException.
     */
    @Deprecated
    public static MelreFenDialogBinding bind(View root,
        Object bindingComponent) {
        // Passing the layout id lets the library choose the binding class it has registered for
        // that layout.
        return (MelreFenDialogBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.dialog_move_device);
    }

}
