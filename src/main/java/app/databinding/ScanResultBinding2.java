/*
 * Gives typed access to a result screen with a back image, a rescan image, a total text view, a
 * loading overlay containing a progress bar, a recycler view and a fancy button, and binds no data
 * to them. The public constructor maps the root into an eight-slot array, and the private
 * constructor passes slots 1 to 7 to the superclass and keeps slot 0 as the root. Construction
 * ends with one requested rebind, and that rebind only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ScanResultBinding2 extends RecyclerProgressBinding {

    /**
     * Slots 1 to 7 in layout order, with slot 0 left for the root view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnReScan, 2);
        sViewsWithIds.put(R.id.tvTotalSuccess, 3);
        sViewsWithIds.put(R.id.layoutLoading, 4);
        sViewsWithIds.put(R.id.rvData, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.btnBackToHome, 7);
    }

    private final LinearLayout mRootView;

    public ScanResultBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root and the seven ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ScanResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order. For example, the fancy button at slot 7 is
        // the second argument and the text view at slot 3 is the last, so each index must follow
        // sViewsWithIds.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1], (MaterialFancyButton) bindings[7], (ImageView) bindings[2], (RelativeLayout) bindings[4], (ProgressBar) bindings[6], (RecyclerView) bindings[5], (TextView) bindings[3]);
        this.mRootView = (LinearLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then records this binding on the root.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This assigns rather than ORs, so the one bit 0x1 replaces the all-ones start value. hasPendingBindings()
     * stays true until executeBindings() clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The layout declares no variables, so every id is reported as set and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * There are no observed fields, so no change can mark this binding dirty.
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
