/*
 * Concrete PlainBinding for a layout that has only a ConstraintLayout root and no child views
 * bound by id. mapBindings fills a one-slot array, the private constructor keeps slot 0 as the
 * root, and invalidateAll schedules the first pass. The layout has no variables or observed
 * fields, so a pass only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ConstraintOnlyBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Null because no child ids are mapped, so mapBindings collects only the root.
        sViewsWithIds = null;
    }

    public ConstraintOnlyBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the array length, which holds only the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty under the lock, so hasPendingBindings returns true until the
            // next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id is accepted because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only the component, the root and a field count of 0 go to the parent, because it takes no
     * child views.
     */
    private ConstraintOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
