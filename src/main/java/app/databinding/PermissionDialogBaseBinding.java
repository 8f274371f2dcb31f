/*
 * Abstract binding for R.layout.dialog_require_permission_location with one action button, plus
 * static helpers that attach a binding to a view that is already inflated.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class PermissionDialogBaseBinding extends ViewDataBinding {

    public final MaterialFancyButton actionButton;


    protected PermissionDialogBaseBinding(Object bindingComponent, View view, int localFieldCount, MaterialFancyButton actionButton) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
    }

    /**
     * Takes the component from DataBindingUtil.getDefaultComponent() and delegates to the overload below.
     */
    public static PermissionDialogBaseBinding bind(View view) {
        // The default component may be null when none has been set.
        return inflateWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PermissionDialogBaseBinding inflateWithComponent(View view, Object component) {
        // ViewDataBinding.bind resolves the binding for this layout id with the given component.
        // The cast throws ClassCastException if the result is of another type.
        return (PermissionDialogBaseBinding) ViewDataBinding.bind(component, view, R.layout.dialog_require_permission_location);
    }



}
