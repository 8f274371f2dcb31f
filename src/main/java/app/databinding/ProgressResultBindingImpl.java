/*
 * Builds the ProgressResultBinding views for one inflated layout. The public constructor asks
 * mapBindings() to fill an array from the static id table. The private constructor then passes the
 * views to the superclass, tags the root and marks the binding dirty. No variables or observed
 * fields exist, so invalidateAll() sets a single dirty bit and executeBindings() only clears it
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class ProgressResultBindingImpl extends ProgressResultBinding  {

    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 3 go to the mapped ids and index 0 to the root, which is why mapBindings()
        // is given four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDeviceName, 1);
        sViewsWithIds.put(R.id.progresBar, 2);
        sViewsWithIds.put(R.id.tvResult, 3);
    }
    // views
    private final LinearLayout rootLayout;

    public ProgressResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ProgressResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The progress bar at bindings[2] is passed first because the superclass expects it before
        // the two labels at bindings[1] and bindings[3]. The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The constructor's invalidateAll() call replaces this with 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()  {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
