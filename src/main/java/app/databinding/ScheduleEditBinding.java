/*
 * Binds a schedule editing form with a FrameLayout root. Twenty ids fill slots 1 to 20 of a
 * 21-slot array and are passed to the base class as typed fields. It declares one observer slot
 * for a LiveData of Boolean: a change there sets dirty bit 1 and requests a rebind, while
 * invalidateAll uses bit 2. No variable setter exists here and executeBindings only clears the
 * flags, so neither bit leads to a view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class ScheduleEditBinding extends NavigationScreenBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Bit 1 is the observed Boolean in slot 0 and bit 2 is a full rebind. The initial -1 sets both
     * until the constructor replaces it with 2.
     */
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(com.torronex.lifi_home.R.id.tvTitle, 1);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.edtGroupScheduleName, 2);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.layoutAtTime, 3);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnPickTime, 4);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.layoutSelectGroup, 5);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnGroup, 6);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.layoutOnOffStatus, 7);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnOnOffStatus, 8);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.layoutSelectColor, 9);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.tvColorTitle, 10);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnPickColor, 11);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.layoutPeriod, 12);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnPeriod, 13);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.layoutRepeat, 14);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnRepeat, 15);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.bbEnableOrDisable, 16);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.bbEnable, 17);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.bbDisable, 18);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnDelete, 19);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnSave, 20);
    }

    public ScheduleEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, VIEW_IDS));
    }

    private ScheduleEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observer slot 0, matching the single case in onFieldChange. View
        // arguments follow the base class's order, starting with slots 18, 17 and 16.
        super(bindingComponent, root, 1, (com.gauravk.bubblenavigation.BubbleToggleView) bindings[18], (com.gauravk.bubblenavigation.BubbleToggleView) bindings[17], (com.gauravk.bubblenavigation.BubbleNavigationConstraintView) bindings[16], (android.widget.TextView) bindings[19], (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[6], (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[8], (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[13], (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[11], (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[4], (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[15], (android.widget.TextView) bindings[20], (com.libizo.CustomEditText) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[12], (android.widget.LinearLayout) bindings[14], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[5], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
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
            // Bit 2 is kept separate from bit 1, so an invalidation and an observed change stay
            // distinguishable in the flags.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id is reported as set and its value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observer slot; any other localFieldId returns false.
        switch (localFieldId) {
            case 0:
                return onChangeEnabledData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnabledData(LiveData<Boolean> EnabledData, int fieldId) {
        // fieldId 0 is the LiveData's own value change. Other ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Both bits are cleared together, and nothing is read from the observed data.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
