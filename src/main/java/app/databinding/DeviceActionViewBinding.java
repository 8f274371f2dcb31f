/*
 * Concrete binding for the device action row. It looks up the row's views by id, hands them to
 * DeviceActionBinding2 and tracks a single dirty bit. The constructor sets that bit through
 * invalidateAll, which asks the framework for a rebind; executeBindings later clears it, and
 * hasPendingBindings reports whether it is still set. No variables or observable fields are bound,
 * so a rebind only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class DeviceActionViewBinding extends DeviceActionBinding2  {

    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so the
     * ids use slots 1 to 3 and the array needs 4 entries.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put( R.id.tvDevice, 1 );
        VIEW_IDS.put( R.id.btnEdit, 2 );
        VIEW_IDS.put( R.id.btnDelete, 3 );
    }
    // views
    private final LinearLayout rootLayout;

    public DeviceActionViewBinding(DataBindingComponent bindingComponent, View root) {
        // The view array has to exist before super() runs, so mapBindings is called in the
        // argument of this(...) and its result is passed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private DeviceActionViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        // Slot 3 goes to the delete image, slot 2 to the edit image and slot 1 to the name text,
        // in DeviceActionBinding2's parameter order. The 0 is the local field count, since nothing
        // here is observed.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindingMap[3]
                , (android.widget.ImageView) bindingMap[2]
                , (android.widget.TextView) bindingMap[1]
        );
        this.rootLayout = (LinearLayout) bindingMap[0];
        // Clears the root's layout tag once mapping is done; setRootTag then tags the root with
        // this binding so the binding can be found from the view.
        this.rootLayout.setTag( null );
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets 0x1, the only bit this binding uses, so any later hasPendingBindings call returns true
     * until executeBindings clears it.
     */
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
    protected boolean onFieldChange(int localFieldId, Object _data, int _sourceId) {
        boolean retVal = false;
        return retVal;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, this only clears the flags. hasPendingBindings then returns
            // false until invalidateAll() runs again.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
