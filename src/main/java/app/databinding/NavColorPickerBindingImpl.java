/*
 * Binds a FrameLayout root and eight views found by id into superclass fields: a CheckBox, a
 * LinearLayout, a ColorPicker, a TempColorPicker, a bubble navigation view with two toggles, and a
 * save button. No variable or LiveData is attached, so nothing is pushed into the pickers here.
 * Rebinds only clear the single dirty bit that construction sets through invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.torronex.app.ui.common.view.ColorPicker;
import com.torronex.app.ui.common.view.TempColorPicker;
import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class NavColorPickerBindingImpl extends NavColorPickerBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1..8 follow the map order. Slot 0 is reserved for the root.
        viewIdMap.put(R.id.cbNoChange, 1);
        viewIdMap.put(R.id.layoutPickColor, 2);
        viewIdMap.put(R.id.cpHSV, 3);
        viewIdMap.put(R.id.cpKelvin, 4);
        viewIdMap.put(R.id.bbnColor, 5);
        viewIdMap.put(R.id.bbHSV, 6);
        viewIdMap.put(R.id.bbKelvin, 7);
        viewIdMap.put(R.id.btnSave, 8);
    }

    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;

    public NavColorPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots are requested, one for the root plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            // Without observed fields there is nothing to recompute. The bit only makes
            // hasPendingBindings() true until executeBindings() runs.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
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
            dirtyFlags = 0x0;
        }
    }

    private NavColorPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 7 (the two BubbleToggleViews) go first and slot 2 (layoutPickColor) goes
        // last, matching the superclass parameters. Each cast must match the view type declared
        // for that id.
        super(bindingComponent, root, 0
                ,(BubbleToggleView) bindings[6]
                ,(BubbleToggleView) bindings[7]
                ,(BubbleNavigationConstraintView) bindings[5]
                ,(MaterialFancyButton) bindings[8]
                ,(CheckBox) bindings[1]
                ,(ColorPicker) bindings[3]
                ,(TempColorPicker) bindings[4]
                ,(LinearLayout) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
