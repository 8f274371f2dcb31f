/*
 * Concrete binding for a device action row. The public constructor maps the view tree into a
 * four-slot array. The private constructor passes slots 1 to 3 to DeviceActionBaseBinding, keeps
 * slot 0 as the root and marks the binding dirty. invalidateAll, executeBindings and
 * hasPendingBindings share dirtyFlags under the instance lock, and executeBindings only clears
 * that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DeviceActionItemBinding extends DeviceActionBaseBinding {

    /**
     * Maps view ids to slots in the array that mapBindings returns; the constructor reads slot 0
     * as the root.
     */
    private static final SparseIntArray idIndexMap;


    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.tvDevice, 1);
        idIndexMap.put(R.id.btnEdit, 2);
        idIndexMap.put(R.id.btnDelete, 3);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout root;

    public DeviceActionItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, idIndexMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind() runs after the lock is released.
        requestRebind();
    }

    /**
     * Only resets the flag to 0; no view is written, so a rebind leaves every view as inflated.
     */
    @Override
    protected void executeBindings() {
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

    private DeviceActionItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order follows idIndexMap: bindings[3] is R.id.btnDelete, bindings[2] R.id.btnEdit
        // and bindings[1] R.id.tvDevice, matching the super order delete, edit, text. A view of
        // another type in a slot throws ClassCastException here.
        super(component, view, 0, (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        root = (LinearLayout) bindings[0];
        // Resets the root's tag before setRootTag stores this binding on the view.
        root.setTag(null);
        setRootTag(view);

        invalidateAll();

    }


}
