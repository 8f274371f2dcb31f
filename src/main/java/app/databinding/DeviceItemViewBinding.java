/*
 * Concrete binding for a device list item. Its views are looked up by id into an array, the name
 * text and icon go to DeviceItemBinding8, and the LinearLayout root is kept here. One dirty bit is
 * set by invalidateAll at construction and cleared by executeBindings, and hasPendingBindings
 * reports that bit. No variables are bound, so a rebind does nothing but clear the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class DeviceItemViewBinding extends DeviceItemBinding8  {

    /**
     * Slot 0 holds the root, the icon takes slot 1 and the name slot 2, which gives the 3-entry
     * array requested from mapBindings.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put( R.id.ivIcon, 1 );
        VIEW_IDS.put( R.id.deviceName, 2 );
    }
    // views
    private final LinearLayout rootLayout;

    public DeviceItemViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private DeviceItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        // Name (slot 2) is passed before icon (slot 1) because that is the superclass's parameter
        // order; the 0 means no observable fields.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindingMap[2]
                , (android.widget.ImageView) bindingMap[1]
        );
        this.rootLayout = (LinearLayout) bindingMap[0];
        this.rootLayout.setTag( null );
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used here; any nonzero value makes hasPendingBindings return
            // true.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so the bit stays
        // set until that pass runs.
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
    protected boolean onFieldChange(int localFieldId, Object _data, int _sourceId) {
        boolean retVal = false;
        return retVal;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
