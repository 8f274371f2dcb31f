/*
 * Binds a device row with two switchable buttons under a LinearLayout root. A static table gives
 * each view id a slot, mapBindings fills an array of those views with the root at slot 0, and the
 * constructor casts the slots into the base's fields. invalidateAll sets dirty bit 0x1 and
 * requests a rebind, and executeBindings only clears it. No variables or observables are handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DeviceButtonsItemBindingImpl extends DeviceButtonsItemBinding  {

    /**
     * Nine ids use slots 1 to 9, so with the root at slot 0 the array size is 10. For example,
     * layoutButton2 goes to slot 7 and so becomes button2Layout.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ivAvatar, 1);
        viewIds.put(R.id.deviceName, 2);
        viewIds.put(R.id.ivOnlineStatus, 3);
        viewIds.put(R.id.layoutButton1, 4);
        viewIds.put(R.id.tvButton1Name, 5);
        viewIds.put(R.id.swButton1, 6);
        viewIds.put(R.id.layoutButton2, 7);
        viewIds.put(R.id.tvButton2Name, 8);
        viewIds.put(R.id.swButton2, 9);
    }
    private final LinearLayout mboundView0;

    public DeviceButtonsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }
    private DeviceButtonsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the base: name 2, avatar 1, status 3, layouts 4 and 7,
        // switches 6 and 9, names 5 and 8. Button 1's views all come from the first group of slots
        // (4 to 6) and button 2's from the second (7 to 9).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[6]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag is set here so that hasPendingBindings is true right after construction and the
        // first rebind clears it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No view is written; only the dirty word is reset under the lock shared with
        // invalidateAll and hasPendingBindings.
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
        // The id and value are ignored, and true is returned for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId
        , final Object object
        , final int fieldId
    ) {
        // The local field count is 0, so there is no field change to handle.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
