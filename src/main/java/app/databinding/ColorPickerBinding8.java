/*
 * Wraps a layout whose root is a relative layout holding a single color picker, which is handed to
 * the superclass. No data is bound. The constructors map a two-slot array from the root, keep slot
 * 0 as the root and request one rebind, and that rebind only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.ColorPicker;
import com.torronex.lifi_home.R;

public class ColorPickerBinding8 extends ColorPickerBinding7 {

    /**
     * The color picker is the only mapped view and sits in slot 1, after the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colorPicker, 1);
    }

    private final RelativeLayout mRootView;

    public ColorPickerBinding8(DataBindingComponent bindingComponent, View root) {
        // Two slots: one for the root and one for the color picker.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ColorPickerBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ColorPicker) bindings[1]);
        // The root is a RelativeLayout here, so the cast must match the layout's outer element.
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start flags with 0x1 so that one rebind is requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any id is reported as handled and the value is not kept, since no variable is declared.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * There are no observed fields, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Nothing is bound in this layout, so a rebind only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // True while a rebind is pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
