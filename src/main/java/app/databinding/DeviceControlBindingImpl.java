/*
 * Binds a device control screen under a RelativeLayout root: a back icon, a device-name text, a
 * more-option icon, a control layout with three buttons and a disconnect layout. Unlike the other
 * bindings here, it has one observed field, slot 0, which holds a LiveData<String> for the device
 * name. The dirty word uses two bits: 0x1 for a change to that LiveData and 0x2 for a full
 * invalidation. executeBindings clears both without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DeviceControlBindingImpl extends InfoPanelBinding  {

    /**
     * Eight ids use slots 1 to 8; with the root at slot 0, mapBindings builds an array of 9.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.btnBack, 1);
        viewIds.put(R.id.tvDeviceName, 2);
        viewIds.put(R.id.btnMoreOption, 3);
        viewIds.put(R.id.layoutControl, 4);
        viewIds.put(R.id.btn1, 5);
        viewIds.put(R.id.btn2, 6);
        viewIds.put(R.id.btn3, 7);
        viewIds.put(R.id.layoutDisconnect, 8);
    }
    private final RelativeLayout mboundView0;

    public DeviceControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }
    private DeviceControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, one observable slot. Views reach the base as buttons 5, 6,
        // 7, back 1, more 3, control layout 4, disconnect layout 8 and name 2.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This assigns 0x2 rather than OR-ing it, so a pending 0x1 from a name change is
            // replaced by 0x2, not kept as 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId
        , final Object object
        , final int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is dispatched, to the device-name handler; any other id falls
                // through to false.
                return onChangeDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDeviceName(androidx.lifecycle.LiveData<java.lang.String> DeviceName, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 counts as a change. For example, flags of 0x2 become 0x3, and the
            // return of true tells the base the binding is now dirty. Other field ids return false
            // and leave the flags alone.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
