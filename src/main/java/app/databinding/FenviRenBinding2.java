/*
 * Connects a screen with a toolbar area, a device spinner row, a disconnect layout, a FrameLayout
 * for a hosted fragment and a bubble navigation bar to BottomNavBinding, and watches one
 * LiveData<String> field. The superclass is given a count of one observable field. A change to it
 * reaches onFieldChange as local field 0 and then onChangeData, which sets bit 0x1 and returns
 * true so a rebind is requested. invalidateAll sets bit 0x2 instead. executeBindings clears every
 * bit without reading the LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.torronex.lifi_home.R;

public class FenviRenBinding2 extends BottomNavBinding {

    /**
     * Eleven ids map to slots 1 to 11, plus the root at slot 0, for twelve slots. The nav view in
     * slot 9 and its two toggle views in slots 10 and 11 go to the superclass separately, as does
     * the FrameLayout in slot 8.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.layoutContainer, 1);
        viewIds.put(R.id.btnBack, 2);
        viewIds.put(R.id.layoutSpinnerDevice, 3);
        viewIds.put(R.id.tvDeviceName, 4);
        viewIds.put(R.id.btnAdd, 5);
        viewIds.put(R.id.btnMoreOption, 6);
        viewIds.put(R.id.layoutDisconnect, 7);
        viewIds.put(R.id.fragment_fenviren_host_fragment, 8);
        viewIds.put(R.id.fenviren_nav_view, 9);
        viewIds.put(R.id.btnHSV, 10);
        viewIds.put(R.id.btnZone, 11);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public FenviRenBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
            null, viewIds));
    }
    private FenviRenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, the LiveData<String> that onFieldChange
        // handles as local field 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (BubbleToggleView) bindings[10]
            , (ImageView) bindings[6]
            , (BubbleToggleView) bindings[11]
            , (BubbleNavigationConstraintView) bindings[9]
            , (FrameLayout) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, the full-invalidation bit; 0x1 is kept for changes to the observed
                // LiveData, and hasPendingBindings is true while either is set.
                mDirtyFlags = 0x2L;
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
        // Any local field id other than 0 falls through and returns false, so no rebind is
        // requested for it.
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(LiveData<String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
