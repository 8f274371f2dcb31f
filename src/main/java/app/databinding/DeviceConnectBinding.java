/*
 * Binds the device-connect screen: a toolbar container with a back button, two spinners and a
 * connect button, all passed to the SpinnerFormBinding superclass. Views are located once through
 * viewIdMap. invalidateAll() then schedules a binding pass, which only clears the dirty flag
 * because the layout binds no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class DeviceConnectBinding extends SpinnerFormBinding {

    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slot 1 is the toolbar container and slot 2 the back button inside it. Each is mapped on
        // its own, so both end up in fields.
        viewIdMap.put(R.id.layoutToolbar, 1);
        viewIdMap.put(R.id.btnBack, 2);
        viewIdMap.put(R.id.spnGroup, 3);
        viewIdMap.put(R.id.spnDevice, 4);
        viewIdMap.put(R.id.btnConnect, 5);
    }

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public DeviceConnectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private DeviceConnectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: back 2, connect 5, toolbar 1, then spinners 4
        // and 3.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (MaterialFancyButton) bindings[5]
                , (RelativeLayout) bindings[1]
                , (Spinner) bindings[4]
                , (Spinner) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts every variable id and returns true, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
