/*
 * Binds a layout holding one picker view. mapBindings fills a two-slot array: slot 0 holds the
 * root ConstraintLayout and slot 1 holds the picker found by id, which the base class receives as
 * a typed field. There are no variables or observed data, so invalidateAll and executeBindings
 * only set and clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class ColorPickerBinding9 extends DimPickerBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings stays true until the constructor's invalidateAll sets it
     * to 1 and a later executeBindings clears it.
     */
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.colorPicker, 1);
    }

    public ColorPickerBinding9(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, VIEW_IDS));
    }

    private ColorPickerBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if the view with this id is not that picker type.
        super(bindingComponent, root, 0, (com.torronex.app.ui.common.view.DimPicker) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
        synchronized (this) {
            // Nothing is bound to the picker, so the pass only resets the flags.
            this.dirtyFlags = 0;
        }
    }
}
