/*
 * Creates the binding for a layout whose root FrameLayout holds a RadioGroup rgStatus, three
 * RadioButtons (rbNoChange, rbTurnOn and rbTurnOff) and a MaterialFancyButton btnSave. mapBindings
 * fills a six-slot array with slot 0 as the root. The private constructor passes the save button
 * first, then the radio buttons and the group, to RadioGroupBinding. No variables are bound, so
 * dirtyFlags only marks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class StatusRadioBinding extends RadioGroupBinding  {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rgStatus, 1);
        viewIdMap.put(R.id.rbNoChange, 2);
        viewIdMap.put(R.id.rbTurnOn, 3);
        viewIdMap.put(R.id.rbTurnOff, 4);
        viewIdMap.put(R.id.btnSave, 5);
    }

    // views
    private final FrameLayout rootLayout;

    // control flags
    private long dirtyFlags = -1L;

    public StatusRadioBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at index 0 and indices 1 to 5 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
        return false;
    }

    private StatusRadioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 5, 2, 4, 3, 1: the save button, then rbNoChange, rbTurnOff and
        // rbTurnOn, and last the group. rbTurnOff therefore precedes rbTurnOn here.
        super(bindingComponent, root, 0
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[5]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag left on the root after mapping, so setRootTag can attach this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
