/*
 * Concrete binding for a collapsed group row that shares DeviceControlsBinding with
 * GroupExpandedBinding but has no group icon card. The 11 ids map to slots 1 to 11, the root takes
 * slot 0, and the card parameter is passed as null. The dirty flag works the same way:
 * invalidateAll sets 0x1, hasPendingBindings checks for nonzero, and executeBindings resets it to
 * zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.torronex.lifi_home.R;
import com.kyleduo.switchbutton.SwitchButton;

public class GroupItemBinding extends DeviceControlsBinding {

    /**
     * From ivGroupAvatar on, slot numbers are one lower than in GroupExpandedBinding. For example,
     * btnExpand is slot 7 here and slot 8 there, so the two constructors cannot share slot
     * indices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.item_mainscene_group_device_icon, 1);
        sViewsWithIds.put(R.id.ivGroupAvatar, 2);
        sViewsWithIds.put(R.id.linearLayout4, 3);
        sViewsWithIds.put(R.id.listDeviceRcv, 4);
        sViewsWithIds.put(R.id.groupName, 5);
        sViewsWithIds.put(R.id.numDevice, 6);
        sViewsWithIds.put(R.id.btnExpand, 7);
        sViewsWithIds.put(R.id.verticalSeekBarWrapper, 8);
        sViewsWithIds.put(R.id.sbBrightness, 9);
        sViewsWithIds.put(R.id.layoutInformation, 10);
        sViewsWithIds.put(R.id.swOnOffGroup, 11);
    }

    private final ConstraintLayout rootLayout;

    public GroupItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array length of 12 must cover slot 0 for the root plus the 11 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private GroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // this layout has no group icon card, so that view is passed as null
        super(bindingComponent, root, 0
            , (ToggleButton) bindings[7]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , null
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[6]
            , (VerticalSeekBar) bindings[9]
            , (SwitchButton) bindings[11]
            , (VerticalSeekBarWrapper) bindings[8]
            );
        // Runs after super, so every inherited field is assigned before invalidateAll schedules
        // the first rebind.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; nothing is written to the row's views during binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
