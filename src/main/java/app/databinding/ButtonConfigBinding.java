/*
 * Holds the views of a panel with a close image, a save button and four identical groups, where
 * each group has a container and three option rows and each row has an image beside it. No data is
 * bound. The public constructor fills a 31-slot array from the root, and the private constructor
 * passes the views to the superclass grouped by role rather than by slot, keeping slot 0 as the
 * root. One rebind is requested at the end of construction, and it only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ButtonConfigBinding extends GridPanelBinding2 {

    /**
     * Slot 1 is the close image and slot 30 is the save button. In between, four groups of seven
     * slots start at 2, 9, 16 and 23. Within a group the container comes first, followed by three
     * pairs of a linear layout and an image view. For example, group 3 starts at 16, and its pairs
     * sit at 17/18, 19/20 and 21/22.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.layoutButton1, 2);
        sViewsWithIds.put(R.id.btnCheckTurnOnButton1, 3);
        sViewsWithIds.put(R.id.ivCheckTurnOnButton1, 4);
        sViewsWithIds.put(R.id.btnCheckTurnOffButton1, 5);
        sViewsWithIds.put(R.id.ivCheckTurnOffButton1, 6);
        sViewsWithIds.put(R.id.btnCheckReverseStateButton1, 7);
        sViewsWithIds.put(R.id.ivCheckReverseStateButton1, 8);
        sViewsWithIds.put(R.id.layoutButton2, 9);
        sViewsWithIds.put(R.id.btnCheckTurnOnButton2, 10);
        sViewsWithIds.put(R.id.ivCheckTurnOnButton2, 11);
        sViewsWithIds.put(R.id.btnCheckTurnOffButton2, 12);
        sViewsWithIds.put(R.id.ivCheckTurnOffButton2, 13);
        sViewsWithIds.put(R.id.btnCheckReverseStateButton2, 14);
        sViewsWithIds.put(R.id.ivCheckReverseStateButton2, 15);
        sViewsWithIds.put(R.id.layoutButton3, 16);
        sViewsWithIds.put(R.id.btnCheckTurnOnButton3, 17);
        sViewsWithIds.put(R.id.ivCheckTurnOnButton3, 18);
        sViewsWithIds.put(R.id.btnCheckTurnOffButton3, 19);
        sViewsWithIds.put(R.id.ivCheckTurnOffButton3, 20);
        sViewsWithIds.put(R.id.btnCheckReverseStateButton3, 21);
        sViewsWithIds.put(R.id.ivCheckReverseStateButton3, 22);
        sViewsWithIds.put(R.id.layoutButton4, 23);
        sViewsWithIds.put(R.id.btnCheckTurnOnButton4, 24);
        sViewsWithIds.put(R.id.ivCheckTurnOnButton4, 25);
        sViewsWithIds.put(R.id.btnCheckTurnOffButton4, 26);
        sViewsWithIds.put(R.id.ivCheckTurnOffButton4, 27);
        sViewsWithIds.put(R.id.btnCheckReverseStateButton4, 28);
        sViewsWithIds.put(R.id.ivCheckReverseStateButton4, 29);
        sViewsWithIds.put(R.id.btnSave, 30);
    }

    private final ConstraintLayout mRootView;

    public ButtonConfigBinding(DataBindingComponent bindingComponent, View root) {
        // 31 slots cover the root at 0 and the highest id slot, 30.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    private ButtonConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments step by 7 across the four groups for each role. For example, 7, 14, 21 and
        // 28 are the third linear layout of groups 1 to 4, and 8, 15, 22 and 29 are the image
        // views next to them. Adding or moving a row in sViewsWithIds shifts these indices, and
        // each one must be updated to match.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7], (LinearLayout) bindings[14], (LinearLayout) bindings[21], (LinearLayout) bindings[28], (LinearLayout) bindings[5], (LinearLayout) bindings[12], (LinearLayout) bindings[19], (LinearLayout) bindings[26], (LinearLayout) bindings[3], (LinearLayout) bindings[10], (LinearLayout) bindings[17], (LinearLayout) bindings[24], (ImageView) bindings[1], (MaterialFancyButton) bindings[30], (ImageView) bindings[8], (ImageView) bindings[15], (ImageView) bindings[22], (ImageView) bindings[29], (ImageView) bindings[6], (ImageView) bindings[13], (ImageView) bindings[20], (ImageView) bindings[27], (ImageView) bindings[4], (ImageView) bindings[11], (ImageView) bindings[18], (ImageView) bindings[25], (LinearLayout) bindings[2], (LinearLayout) bindings[9], (LinearLayout) bindings[16], (LinearLayout) bindings[23]);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        // Attaches this binding to the root view, whose own tag was just cleared.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the single rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any id is reported as set and the value is discarded, since nothing is declared to bind.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With 0 local fields nothing is observed, so no change is ever reported.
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
