/*
 * Binds a simple device row under a LinearLayout root. The constructor maps three ids to array
 * slots, casts them into the base's name, avatar and status fields, and then calls invalidateAll.
 * That call sets dirty bit 0x1 and requests a rebind; executeBindings only clears the bit again.
 * There are no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DeviceItemBindingImpl2 extends DeviceItemBinding4  {

    /**
     * Three ids plus the root at slot 0 make the array size of 4 passed to mapBindings.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ivAvatar, 1);
        viewIds.put(R.id.deviceName, 2);
        viewIds.put(R.id.ivOnlineStatus, 3);
    }
    private final LinearLayout mboundView0;

    public DeviceItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private DeviceItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base wants name, avatar, status, so the slots are passed as 2, 1, 3 rather than in
        // slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag on the root is dropped after mapping, and setRootTag then links this
        // binding to the root.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only while bit 0x1 from invalidateAll is still set, that is, before
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Neither argument is used, and the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId
        , final Object object
        , final int fieldId
    ) {
        // No field is observed (field count 0), so nothing here ever marks the binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
