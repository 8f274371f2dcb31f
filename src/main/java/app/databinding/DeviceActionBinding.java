/*
 * Binds a ConstraintLayout screen with two MaterialFancyButton views located by id. Construction
 * maps the tree into a three-slot array, passes both buttons to the base binding, keeps the root
 * locally, tags it and calls invalidateAll(). The later executeBindings() pass has no expressions
 * to evaluate and just clears the flag, so it writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DeviceActionBinding extends TwoButtonBinding  {

    /**
     * Id-to-slot table for mapBindings(): btnDeviceInfo goes to slot 1 and btnDeviceManage to slot
     * 2, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnDeviceInfo, 1);
        sViewsWithIds.put(R.id.btnDeviceManage, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 keeps hasPendingBindings() true even before invalidateAll() first runs.
     */
    private long mDirtyFlags = -1L;

    public DeviceActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DeviceActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[1]
                , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been mapped, before setRootTag() links this binding to
        // root.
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

    /**
     * Reports pending work whenever mDirtyFlags is nonzero; right after construction it is 0x1, so
     * this returns true until executeBindings() runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared: the value is dropped and true is returned whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
