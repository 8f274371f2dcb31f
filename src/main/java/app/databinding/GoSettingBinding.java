/*
 * Concrete binding for a layout whose only bound view is a button found by the btnGoSetting id.
 * The button goes to PermissionDialogBaseBinding, and the LinearLayoutCompat root stays here. The
 * binding tracks one dirty bit: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it. Nothing is bound, so a rebind has no visible effect on the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class GoSettingBinding extends PermissionDialogBaseBinding  {

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // One id maps to slot 1; with the root in slot 0 the array has 2 entries.
        VIEW_IDS.put( R.id.btnGoSetting, 1 );
    }
    // views
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public GoSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private GoSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        // Slot 1 is cast to MaterialFancyButton, so the view with that id must be one, or the cast
        // throws ClassCastException during construction.
        super(bindingComponent, root, 0
                , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindingMap[1]
        );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindingMap[0];
        // Removes the root's layout tag, then setRootTag stores this binding on the root view so
        // it can be looked up from the view later.
        this.rootLayout.setTag( null );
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
