/*
 * Binds the device card layout, whose root is a LinearLayout, to the nine views declared by
 * DeviceButtonsBinding; the layout has no data variables. Construction maps view ids to array
 * slots, passes those slots to the superclass and schedules a first bind. dirtyFlags is the only
 * mutable state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class DeviceCardBinding3 extends DeviceButtonsBinding {

    /**
     * Gives the nine child ids slots 1 to 9 of the mapBindings array; slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray deviceViewIndexes = new SparseIntArray();

    static {
        deviceViewIndexes.put(R.id.ivAvatar, 1);
        deviceViewIndexes.put(R.id.deviceName, 2);
        deviceViewIndexes.put(R.id.ivOnlineStatus, 3);
        deviceViewIndexes.put(R.id.layoutButton1, 4);
        deviceViewIndexes.put(R.id.tvButton1Name, 5);
        deviceViewIndexes.put(R.id.swButton1, 6);
        deviceViewIndexes.put(R.id.layoutButton2, 7);
        deviceViewIndexes.put(R.id.tvButton2Name, 8);
        deviceViewIndexes.put(R.id.swButton2, 9);
    }

    private final LinearLayout rootLayout;
    /**
     * Starts at -1, which is nonzero, so the binding counts as pending even before invalidateAll
     * runs.
     */
    private long dirtyFlags = -1;

    public DeviceCardBinding3(DataBindingComponent bindingComponent, View root) {
        // 10 is the array size: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, deviceViewIndexes));
    }

    private DeviceCardBinding3(DataBindingComponent bindingComponent, View root, Object[] objects
    ) {
        // Slots are reordered to fit the superclass parameters: objects[2] (deviceName) becomes
        // deviceNameText, objects[1] (ivAvatar) becomes avatarImage, and the two switches come
        // from slots 6 and 9. The 0 means no observable local fields.
        super(bindingComponent, root, 0
                , (android.widget.TextView) objects[2]
                , (android.widget.ImageView) objects[1]
                , (android.widget.ImageView) objects[3]
                , (android.widget.LinearLayout) objects[4]
                , (android.widget.LinearLayout) objects[7]
                , (com.kyleduo.switchbutton.SwitchButton) objects[6]
                , (com.kyleduo.switchbutton.SwitchButton) objects[9]
                , (android.widget.TextView) objects[5]
                , (android.widget.TextView) objects[8]
        );
        this.rootLayout = (android.widget.LinearLayout) objects[0];
        // The root's tag is cleared first, then setRootTag records this binding on the root view
        // so it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
            // Nonzero marks a pending bind. It is read under the lock used by invalidateAll() and
            // executeBindings().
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
