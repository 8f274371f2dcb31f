/*
 * Concrete binding for a device list entry. The public constructor maps the view tree into a
 * four-slot array. The private constructor reorders slots 1 to 3 into DeviceListBaseBinding, keeps
 * slot 0 as the LinearLayout root and calls invalidateAll. invalidateAll, executeBindings and
 * hasPendingBindings share dirtyFlags under the instance lock, and a rebind only resets that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

public class DeviceListItemBinding extends DeviceListBaseBinding {

    /**
     * Id-to-slot table for mapBindings: ivIcon takes 1, deviceName 2 and rvData 3.
     */
    private static final SparseIntArray idIndexMap;


    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.ivIcon, 1);
        idIndexMap.put(R.id.deviceName, 2);
        idIndexMap.put(R.id.rvData, 3);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout root;

    public DeviceListItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, idIndexMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; requestRebind is called after the lock is
            // released.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clearing to 0 is all a rebind does; no view is written.
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int index) {

        return false;

    }

    private DeviceListItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The super order is name, icon, list, so the slots are taken as bindings[2], bindings[1],
        // bindings[3] rather than in index order.
        super(component, view, 0, (TextView) bindings[2], (ImageView) bindings[1], (RecyclerView) bindings[3]);
        root = (LinearLayout) bindings[0];
        // Resets the root's tag; setRootTag then stores this binding on the view.
        root.setTag(null);
        setRootTag(view);

        invalidateAll();

    }


}
