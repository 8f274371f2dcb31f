/*
 * Binds a ConstraintLayout root with four ImageViews, three LinearLayouts and a
 * MaterialFancyButton, all located by id. The constructor maps nine slots, passes the eight views
 * to the base binding, clears and tags the root and flags a rebind. executeBindings() just resets
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class TurnOnOffBinding extends ButtonPanelBinding  {

    /**
     * Slots 1 to 8 are assigned here; slot 0 is the root, which is why mapBindings() gets 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.btnCheckTurnOnButton1, 2);
        sViewsWithIds.put(R.id.ivCheckTurnOnButton1, 3);
        sViewsWithIds.put(R.id.btnCheckTurnOffButton1, 4);
        sViewsWithIds.put(R.id.ivCheckTurnOffButton1, 5);
        sViewsWithIds.put(R.id.btnCheckReverseStateButton1, 6);
        sViewsWithIds.put(R.id.ivCheckReverseStateButton1, 7);
        sViewsWithIds.put(R.id.btnSave, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public TurnOnOffBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private TurnOnOffBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three LinearLayouts go first in descending slot order 6, 4, 2. Then come slot 1, the
        // MaterialFancyButton in slot 8, and the ImageViews in slots 7, 5 and 3.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class sets; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so no field change causes a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
