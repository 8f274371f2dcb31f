/*
 * Binds the button-settings layout to typed view fields. mapBindings finds fifteen views by id and
 * fills a 16-slot array, with slot 0 holding the root ConstraintLayout. The private constructor
 * then passes those views to the base class. There are no bindable variables or observed data, so
 * the dirty-flag cycle only marks and clears flags. The constructor requests the first rebind, and
 * executeBindings just resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonSettingBinding extends GridMenuBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until the first
     * executeBindings. The constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnClose, 1);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.layoutButton1, 2);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnCheckTurnOnButton1, 3);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.ivCheckTurnOnButton1, 4);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnCheckTurnOffButton1, 5);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.ivCheckTurnOffButton1, 6);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnCheckReverseStateButton1, 7);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.ivCheckReverseStateButton1, 8);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnCheckTurnOnButton2, 9);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.ivCheckTurnOnButton2, 10);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnCheckTurnOffButton2, 11);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.ivCheckTurnOffButton2, 12);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnCheckReverseStateButton2, 13);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.ivCheckReverseStateButton2, 14);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.btnSave, 15);
    }

    public ButtonSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns a 16-slot array filled
        // according to VIEW_IDS. The private constructor then unpacks it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, VIEW_IDS));
    }

    private ButtonSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order. Each cast must match
        // the view type the layout declares for that id, or a ClassCastException is thrown while
        // constructing.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[11], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[9], (android.widget.ImageView) bindings[1], (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[15], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[12], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[10], (android.widget.LinearLayout) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag. setRootTag then stores this binding on root so it can
        // later be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, counts as pending.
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
        // The super call declares 0 observer slots, so nothing observed can trigger a rebind from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view properties are written.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
