/*
 * Builds the DeviceGroupBinding2 views for one inflated layout. The public constructor asks
 * mapBindings() to collect the views whose ids are in the static table. The private constructor
 * then hands those views to the superclass, tags the root and marks the binding dirty. No
 * variables or observed fields are bound, so the rebinding methods only track one dirty bit:
 * invalidateAll() sets it and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class DeviceGroupBindingImpl extends DeviceGroupBinding2  {

    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is kept for the root view and the three ids take indices 1 to 3, so
        // mapBindings() must be given four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvGroupName, 1);
        sViewsWithIds.put(R.id.ivCollapse, 2);
        sViewsWithIds.put(R.id.rvDeviceChild, 3);
    }
    // views
    private final LinearLayout rootLayout;

    public DeviceGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DeviceGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not index order: the icon at
        // bindings[2] is passed first and the label at bindings[1] last. The 0 means no fields are
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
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
        // Only the flag is reset, because no view depends on a bound expression.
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
