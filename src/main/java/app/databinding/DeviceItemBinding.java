/*
 * Finds a name TextView and a SwitchButton in an item layout by id, hands them to
 * SwitchItemBaseBinding2 and keeps the root LinearLayout. mapBindings returns three slots: root at
 * 0, name at 1 and switch at 2. Rebind state is one dirty flag that invalidateAll sets and
 * executeBindings clears, with no view updates in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;
import com.kyleduo.switchbutton.SwitchButton;

public class DeviceItemBinding extends SwitchItemBaseBinding2 {


    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.deviceName, 1);
        viewIds.put(R.id.swOnOffDevice, 2);
    }
    // views
    private final LinearLayout rootLayout;

    public DeviceItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private DeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] must be a TextView and bindings[2] a SwitchButton, or the casts throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (SwitchButton) bindings[2]
            );
        // Slot 0 is the root view of the item.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the fields are set so the first rebind request sees them all.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Clearing the flag ends the pass. Neither the text nor the switch is changed here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
