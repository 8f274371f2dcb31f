/*
 * Creates the binding for a layout whose root ConstraintLayout holds one RecyclerView with id
 * device_effect_list. mapBindings fills a two-slot array, with slot 0 the root and slot 1 the
 * list. The private constructor hands the list to SingleRecyclerBinding and keeps the root. No
 * variables or observable fields are bound, so invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and read dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DeviceEffectListBinding extends SingleRecyclerBinding  {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.device_effect_list, 1);
    }

    // views
    private final ConstraintLayout rootLayout;

    // control flags
    private long dirtyFlags = -1L;

    public DeviceEffectListBinding(DataBindingComponent bindingComponent, View root) {
        // The array needs room for the root at index 0 and the list at index 1, hence size 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Clears every pending flag; hasPendingBindings() then reports false until invalidateAll() sets the flag
     * again.
     */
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
        // Returns true for any variableId without storing the value, since this class declares no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
        // Always false: with a local field count of 0 there is no observed field whose change
        // could need a rebind.
        return false;
    }

    private DeviceEffectListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag left on the root after mapping, and setRootTag then attaches this binding
        // to the root view instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
