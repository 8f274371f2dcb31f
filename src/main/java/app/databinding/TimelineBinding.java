/*
 * Binds a time-selection screen. Thirteen ids fill slots 1 to 13 of a 14-slot array under a root
 * ConstraintLayout. The private constructor passes them to the base class as typed fields,
 * including three TimePicker views and a RecyclerView. No variables or observed data are declared,
 * so the rebind cycle only sets and clears the dirty flag.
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

public class TimelineBinding extends TimePickerScreenBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Stays at -1 until invalidateAll in the constructor sets it to 1; executeBindings later
     * clears it.
     */
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.btnClose, 1);
        VIEW_IDS.put(R.id.layoutTimeline, 2);
        VIEW_IDS.put(R.id.ivCheckTimeline, 3);
        VIEW_IDS.put(R.id.layoutDistance, 4);
        VIEW_IDS.put(R.id.ivCheckDistance, 5);
        VIEW_IDS.put(R.id.layoutContent, 6);
        VIEW_IDS.put(R.id.timelinePicker, 7);
        VIEW_IDS.put(R.id.layoutContentTimeDistance, 8);
        VIEW_IDS.put(R.id.timePickerFrom, 9);
        VIEW_IDS.put(R.id.timePickerTo, 10);
        VIEW_IDS.put(R.id.layoutRepeat, 11);
        VIEW_IDS.put(R.id.rvRepeat, 12);
        VIEW_IDS.put(R.id.btnSave, 13);
    }

    public TimelineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, VIEW_IDS));
    }

    private TimelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order; the three pickers are passed as slots
        // 9, 10, then 7.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[13], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[3], (android.widget.RelativeLayout) bindings[6], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[11], (android.widget.LinearLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[12], (android.widget.TimePicker) bindings[9], (android.widget.TimePicker) bindings[10], (android.widget.TimePicker) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass; hasPendingBindings stays true until it runs.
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
        // No observer slots are declared (the super call passes 0), so any change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written; the flags are only reset.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
