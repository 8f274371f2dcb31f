/*
 * Finds a name TextView, a ProgressBar and two result TextViews of an item layout by id, passes
 * them to ProgressItemBaseBinding and keeps the root LinearLayout. mapBindings returns five slots
 * with the root at 0. A single dirty flag tracks pending rebinds, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class DeviceStatusItemBinding extends ProgressItemBaseBinding {


    /**
     * Slots 1 to 4 follow this table. The constructor reads them in a different order.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tvDeviceName, 1);
        viewIds.put(R.id.progresBar, 2);
        viewIds.put(R.id.tvSuccess, 3);
        viewIds.put(R.id.tvFailed, 4);
    }
    // views
    private final LinearLayout rootLayout;

    public DeviceStatusItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private DeviceStatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the ProgressBar (slot 2), the name (slot 1), tvFailed (slot 4), then
        // tvSuccess (slot 3). Swapping the last two would still compile because both are
        // TextViews.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Slot 0, the root LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Zeroes the flag only. The progress bar and texts keep their current state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
