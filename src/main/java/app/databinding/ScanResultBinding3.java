/*
 * Binds a scan-results screen whose root is a LinearLayout. Eight ids map to slots 1 to 8 of a
 * nine-slot array. The private constructor hands them, in the base class's parameter order, to the
 * base class as typed fields: image views, a button, a loading layout with its progress bar, a
 * RecyclerView and two text views. No variables or observed LiveData exist, so the binding pass
 * only resets its dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class ScanResultBinding3 extends MainScreenBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Stays at -1 until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.btnBack, 1);
        VIEW_IDS.put(R.id.btnReScan, 2);
        VIEW_IDS.put(R.id.tvTotalSuccess, 3);
        VIEW_IDS.put(R.id.layoutLoading, 4);
        VIEW_IDS.put(R.id.rvData, 5);
        VIEW_IDS.put(R.id.loading, 6);
        VIEW_IDS.put(R.id.tvNoData, 7);
        VIEW_IDS.put(R.id.btnBackToHome, 8);
    }

    public ScanResultBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, VIEW_IDS));
    }

    private ScanResultBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the order 1, 8, 2, 4, 6, 5, 7, 3. A type mismatch for any id throws
        // ClassCastException while constructing.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[8], (android.widget.ImageView) bindings[2], (android.widget.RelativeLayout) bindings[4], (android.widget.ProgressBar) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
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
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Every id is accepted and reported as set; nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots are declared, so every field change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
