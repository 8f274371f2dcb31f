/*
 * Binds a list dialog that has a close button, a RecyclerView of entries, a no-data text and an
 * accept button under a ConstraintLayout root. The constructor maps the views by id, passes them
 * to the base and calls invalidateAll. That call sets dirty bit 0x1 and requests a rebind, which
 * executeBindings answers only by clearing the flag. No variables or observables are handled, so
 * the dirty word is the only mutable state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DataDialogBindingImpl extends ButtonListBinding2  {

    /**
     * Slot numbers index the array built by mapBindings. Four ids plus the root at slot 0 give the
     * size 5 passed below.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.btnClose, 1);
        viewIds.put(R.id.rvData, 2);
        viewIds.put(R.id.tvNoData, 3);
        viewIds.put(R.id.btnAccept, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DataDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private DataDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives accept (4), close (1), the list (2) and the no-data text (3), in that
        // order. The casts fail at construction if the layout's view types differ.
        super(bindingComponent, root, 0
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that hasPendingBindings reports true until the first rebind
        // runs.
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
        // No view is updated here; only the flag is reset, so repeated rebinds have no visible
        // effect.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId
        , final Object object
        , final int fieldId
    ) {
        // There are no observed fields (field count 0), so a change never marks this binding
        // dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
