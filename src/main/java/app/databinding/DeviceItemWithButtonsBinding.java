/*
 * Concrete DeviceItemWithButtonsBaseBinding for a row layout with a LinearLayout root. The static
 * map assigns fifteen ids to slots 1 to 15, and mapBindings fills a 16-slot array. The private
 * constructor reorders those slots into the parent's parameter order and then registers and
 * invalidates the binding. The layout has no variables or observed fields, so each binding pass
 * only clears mDirtyFlags, and setVariable and onFieldChange change nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class DeviceItemWithButtonsBinding extends DeviceItemWithButtonsBaseBinding {
    private final LinearLayout mboundView0;
    private static final SparseIntArray sViewsWithIds;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the header views, and slots 4 to 15 hold the buttons in groups of
        // three: layout, name, switch.
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.deviceName, 2);
        sViewsWithIds.put(R.id.ivOnlineStatus, 3);
        sViewsWithIds.put(R.id.layoutButton1, 4);
        sViewsWithIds.put(R.id.tvButton1Name, 5);
        sViewsWithIds.put(R.id.swButton1, 6);
        sViewsWithIds.put(R.id.layoutButton2, 7);
        sViewsWithIds.put(R.id.tvButton2Name, 8);
        sViewsWithIds.put(R.id.swButton2, 9);
        sViewsWithIds.put(R.id.layoutButton3, 10);
        sViewsWithIds.put(R.id.tvButton3Name, 11);
        sViewsWithIds.put(R.id.swButton3, 12);
        sViewsWithIds.put(R.id.layoutButton4, 13);
        sViewsWithIds.put(R.id.tvButton4Name, 14);
        sViewsWithIds.put(R.id.swButton4, 15);
    }

    /**
     * Starts at -1 and is set to 1 by the constructor's invalidateAll, so the binding reports
     * pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DeviceItemWithButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // The 16 is one root slot plus fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            // The write happens under the lock because executeBindings and hasPendingBindings may
            // run on other threads.
            mDirtyFlags = 0x1L;
        }
        // Scheduled after the lock is released, so the rebind request never runs while holding
        // this monitor.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags, because no view in this layout takes a bound expression.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero mask, including the initial -1, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id is accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    /**
     * Slots are passed in the parent's order. deviceName (slot 2) goes before avatar (slot 1). For
     * button k, the layout comes from slot 3k+1, the name from 3k+2 and the switch from 3k+3; for
     * k=2 these are slots 7, 8 and 9.
     */
    private DeviceItemWithButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView)bindings[2]
                , (android.widget.ImageView)bindings[1]
                , (android.widget.ImageView)bindings[3]
                , (android.widget.LinearLayout)bindings[4]
                , (android.widget.LinearLayout)bindings[7]
                , (android.widget.LinearLayout)bindings[10]
                , (android.widget.LinearLayout)bindings[13]
                , (com.kyleduo.switchbutton.SwitchButton)bindings[6]
                , (com.kyleduo.switchbutton.SwitchButton)bindings[9]
                , (com.kyleduo.switchbutton.SwitchButton)bindings[12]
                , (com.kyleduo.switchbutton.SwitchButton)bindings[15]
                , (android.widget.TextView)bindings[5]
                , (android.widget.TextView)bindings[8]
                , (android.widget.TextView)bindings[11]
                , (android.widget.TextView)bindings[14]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag uses the root to hold the binding.
        this.mboundView0.setTag(null);
        // Registers this binding on the root view; invalidateAll() then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }
}
