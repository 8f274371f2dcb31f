/*
 * Binds a confirm dialog by finding a message text, a cancel button and an accept button under a
 * ConstraintLayout root and handing them to its base binding. There are no variables or observed
 * fields, so the only state is a dirty-flag word. The constructor calls invalidateAll, which sets
 * bit 0x1 and requests a rebind, and executeBindings later resets the word to zero without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class ConfirmDialogBindingImpl extends ButtonTextBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so three ids need
     * an array of 4, the size passed to mapBindings.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tvMessage, 1);
        viewIds.put(R.id.btnCancel, 2);
        viewIds.put(R.id.btnAccept, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base in the order accept (3), cancel (2), message (1). The local field
        // count is 0 because this binding observes nothing.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once mapping has used it, and setRootTag then attaches
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because
            // invalidateAll leaves bit 0x1 set until then.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Both arguments are ignored, and every call reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId
        , final Object object
        , final int fieldId
    ) {
        // With a local field count of 0 there is no field to react to, so every change is reported
        // as not affecting the bindings.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
