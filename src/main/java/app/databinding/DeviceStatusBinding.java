/*
 * Binds a status row: a LinearLayout root over seven TextViews and one ImageView located by id.
 * The constructor fills a nine-slot array from the view tree, passes the eight mapped views to the
 * base binding in its own parameter order, keeps the root, tags it and marks itself dirty. Flag
 * reads and writes share the instance lock, and executeBindings() resets the flag without touching
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DeviceStatusBinding extends DeviceStatusBindingBase  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deviceName, 1);
        sViewsWithIds.put(R.id.ivOnlineStatus, 2);
        sViewsWithIds.put(R.id.tvButton1Name, 3);
        sViewsWithIds.put(R.id.tvVoltage, 4);
        sViewsWithIds.put(R.id.tvButton2Name, 5);
        sViewsWithIds.put(R.id.tvWattage, 6);
        sViewsWithIds.put(R.id.tvButton3Name, 7);
        sViewsWithIds.put(R.id.tvWattageConsume, 8);
    }
    // views
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public DeviceStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root at 0 plus the eight ids in the table, numbered 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DeviceStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the base constructor: after 1 and 2 come the three button names
        // in slots 3, 5 and 7, then the readings in 4, 6 and 8.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind does not hold this object's
        // monitor.
        requestRebind();
    }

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
