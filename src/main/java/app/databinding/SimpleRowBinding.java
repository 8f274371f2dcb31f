/*
 * Binds a layout whose only tracked view is its RelativeLayout root, with no variables. The
 * constructor maps just the root and schedules a first bind, after which dirtyFlags tracks whether
 * a bind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SimpleRowBinding extends RootOnlyBinding {

    /**
     * Null because no child ids need slots, so mapBindings fills only slot 0 with the root.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap = null;

    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, which is nonzero, so the binding counts as pending before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public SimpleRowBinding(DataBindingComponent bindingComponent, View root) {
        // An array of size 1 holds only the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, viewIndexMap));
    }

    private SimpleRowBinding(DataBindingComponent bindingComponent, View root, Object[] objects
    ) {
        super(bindingComponent, root, 0
        );
        // objects[0] is the root; its tag is cleared, then setRootTag records this binding on the
        // root view.
        this.rootLayout = (android.widget.RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
