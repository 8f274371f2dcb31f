/*
 * Concrete NameActiveBinding for a layout with a LinearLayout root, a tvName text and a btnActive
 * text. mapBindings fills a three-slot array, and the private constructor passes the two child
 * slots to the parent in its order. It then keeps the root and invalidates the binding. The layout
 * has no variables or observed fields, so each pass only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class NameActiveItemBinding extends NameActiveBinding {
    private final LinearLayout mboundView0;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, tvName takes slot 1 and btnActive takes slot 2.
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.btnActive, 2);
    }

    private long mDirtyFlags = -1L;

    public NameActiveItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets a non-zero mask under the lock, so hasPendingBindings returns true until
            // executeBindings resets it.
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
        // No variables are declared, so every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private NameActiveItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnActive (slot 2) is the parent's first argument and tvName (slot 1) is the second. The
        // parent stores slot 1 in both name and tvName.
        super(bindingComponent, root, 0
                , (android.widget.TextView)bindings[2]
                , (android.widget.TextView)bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
