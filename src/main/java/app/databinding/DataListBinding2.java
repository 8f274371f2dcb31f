/*
 * Builds the binding for a layout whose root ConstraintLayout holds one RecyclerView with id
 * rvData. The public constructor has ViewDataBinding.mapBindings walk the root into a two-slot
 * array. The private constructor then hands slot 1 to the superclass and keeps slot 0 as the root.
 * No variables are bound, so dirtyFlags only tracks whether a rebind is pending, and every access
 * to it is under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DataListBinding2 extends RecyclerOnlyBinding  {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 1 of the bindings array. Slot 0 is left for the root view, which is why the array
        // size passed to mapBindings is 2.
        viewIdMap.put(R.id.rvData, 1);
    }

    // views
    private final ConstraintLayout rootLayout;

    // control flags
    private long dirtyFlags = -1L;

    public DataListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    /**
     * Sets dirtyFlags to 1 under the lock. The starting value -1 is also non-zero, so the binding
     * reports pending work even before this runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts any variableId and any value, null included, without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
        return false;
    }

    /**
     * Each slot is cast to the view type expected there; a view of another type throws
     * ClassCastException during construction.
     */
    private DataListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so a first executeBindings pass follows construction.
        invalidateAll();
    }

}
