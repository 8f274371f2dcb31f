/*
 * Binds a device-type picker under a LinearLayout root: a toolbar layout with a back icon, a
 * RecyclerView of device-type groups and a RecyclerView of device types. The constructor maps the
 * views by id into the base's fields and calls invalidateAll. That call sets dirty bit 0x1 and
 * requests a rebind, and executeBindings just resets the flag. No variables or observables are
 * handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DeviceTypeListBindingImpl extends DualListBinding  {

    /**
     * The toolbar takes slot 1 and the back icon slot 2, although the icon sits inside the
     * toolbar; slot numbers follow the table, not nesting. Four ids plus the root make an array of
     * 5.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layoutToolbar, 1);
        viewIds.put(R.id.btnBack, 2);
        viewIds.put(R.id.rvGroupDeviceType, 3);
        viewIds.put(R.id.rvDeviceType, 4);
    }
    private final LinearLayout mboundView0;

    public DeviceTypeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private DeviceTypeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is back icon 2, toolbar 1, then the type list 4 before the group list 3,
        // so the two RecyclerViews must not be swapped.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag before requestRebind makes hasPendingBindings true until that
            // rebind runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is resetting the flag; no view is updated.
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
        // Every variable id is accepted without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId
        , final Object object
        , final int fieldId
    ) {
        // There are no observed fields, so this always returns false.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
