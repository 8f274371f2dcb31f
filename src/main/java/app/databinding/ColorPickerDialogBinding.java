/*
 * Concrete DialogPickColorBinding for a dialog layout whose root is a RelativeLayout. The static
 * id map tells mapBindings which six child views to collect. The private constructor hands them to
 * the parent in the parent's parameter order, keeps the root, and triggers the first rebind. The
 * layout has no variables or observed fields, so executeBindings only clears mDirtyFlags, and
 * hasPendingBindings stays true until that happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class ColorPickerDialogBinding extends DialogPickColorBinding {
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mboundView0;
    /**
     * Starts at -1 so the binding counts as pending until the first pass. invalidateAll then sets
     * it to 1, and executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.layoutPickColor, 2);
        sViewsWithIds.put(R.id.colorPicker, 3);
        sViewsWithIds.put(R.id.tempColorPicker, 4);
        sViewsWithIds.put(R.id.btnPickHSV, 5);
        sViewsWithIds.put(R.id.btnPickKTemp, 6);
    }

    public ColorPickerDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is one slot for the root plus the six mapped ids in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs outside the lock so that scheduling the pass never holds this object's monitor.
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
        // No variables are declared, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The argument order follows the parent constructor, not the slot numbers. For example,
     * btnPickHSV in slot 5 is the second argument and colorPicker in slot 3 is the fourth. A swap
     * between same-typed RelativeLayout slots would compile but wire the wrong view.
     */
    private ColorPickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageButton)bindings[1]
                , (android.widget.RelativeLayout)bindings[5]
                , (android.widget.RelativeLayout)bindings[6]
                , (com.torronex.app.ui.common.view.ColorPicker)bindings[3]
                , (android.widget.RelativeLayout)bindings[2]
                , (com.torronex.app.ui.common.view.TempColorPicker)bindings[4]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view before invalidateAll() asks for the first pass.
        setRootTag(root);
        invalidateAll();
    }
}
