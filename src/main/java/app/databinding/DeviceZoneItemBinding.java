/*
 * Concrete DeviceZoneBinding for a layout with a LinearLayout root, a tvDeviceName text and a
 * btnPrisaDex button. mapBindings fills a three-slot array. The private constructor passes the two
 * child slots to the parent in its order, keeps the root, and invalidates the binding. The layout
 * has no variables or observed fields, so a binding pass only resets mDirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class DeviceZoneItemBinding extends DeviceZoneBinding {
    private final LinearLayout mboundView0;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The root uses slot 0, so the text and the button take slots 1 and 2.
        sViewsWithIds.put(R.id.tvDeviceName, 1);
        sViewsWithIds.put(R.id.btnPrisaDex, 2);
    }

    private long mDirtyFlags = -1L;

    public DeviceZoneItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 covers the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets a non-zero mask under the lock, so hasPendingBindings reports true until the
            // next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private DeviceZoneItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the button first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
                , (com.rilixtech.materialfancybutton.MaterialFancyButton)bindings[2]
                , (android.widget.TextView)bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
