/*
 * Binds a swipeable device row, whose root is a SwipeLayout, to the eleven views taken by the
 * SwipeSettingsBinding constructor; the layout has no data variables. The constructor resolves the
 * views through viewIndexMap, passes them to the superclass and schedules a first bind. After
 * that, dirtyFlags is the only state here: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class SwipeDeviceBinding extends SwipeSettingsBinding {

    /**
     * Gives the ten child ids slots 1 to 10 of the mapBindings array; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.rowBG, 1);
        viewIndexMap.put(R.id.btnEditDevice, 2);
        viewIndexMap.put(R.id.img_edit, 3);
        viewIndexMap.put(R.id.btnDeleteDevice, 4);
        viewIndexMap.put(R.id.rowFG, 5);
        viewIndexMap.put(R.id.sbBrightness, 6);
        viewIndexMap.put(R.id.ivDeviceIcon, 7);
        viewIndexMap.put(R.id.item_group_device_online_status, 8);
        viewIndexMap.put(R.id.tvDeviceName, 9);
        viewIndexMap.put(R.id.swOnOffDevice, 10);
    }

    /**
     * Starts at -1, which is nonzero, so the binding counts as pending before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public SwipeDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 11 slots: the root plus ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIndexMap));
    }

    private SwipeDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The SwipeLayout root in objects[0] goes to the superclass and no separate root field is
        // kept here. The other slots are reordered, for example objects[4] (btnDeleteDevice) is
        // passed first and objects[9] (tvDeviceName) last.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) objects[4]
                , (android.widget.RelativeLayout) objects[2]
                , (android.widget.ImageView) objects[3]
                , (android.widget.ImageView) objects[8]
                , (android.widget.ImageView) objects[7]
                , (android.widget.LinearLayout) objects[1]
                , (android.widget.LinearLayout) objects[5]
                , (android.widget.SeekBar) objects[6]
                , (com.kyleduo.switchbutton.SwitchButton) objects[10]
                , (com.daimajia.swipe.SwipeLayout) objects[0]
                , (android.widget.TextView) objects[9]
        );
        // Uses the inherited swipeLayout field, which is only usable after super returns;
        // setRootTag then records this binding on the root view.
        this.swipeLayout.setTag(null);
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
            // Nonzero means a bind is pending. It is read under the same lock as the writes in
            // invalidateAll() and executeBindings().
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
