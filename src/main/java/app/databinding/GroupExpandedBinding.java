/*
 * Concrete binding for an expanded group row. The public constructor maps 13 view slots by id, the
 * private one casts slots 1 to 12 into the DeviceControlsBinding fields, and slot 0 is kept as the
 * root layout. There are no variables or observed fields. The only state is mDirtyFlags, which
 * invalidateAll sets to 0x1 and executeBindings clears, and which is all hasPendingBindings
 * checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.torronex.lifi_home.R;
import com.kyleduo.switchbutton.SwitchButton;

public class GroupExpandedBinding extends DeviceControlsBinding {

    /**
     * Twelve ids map to slots 1 to 12. Unlike GroupItemBinding, this table includes
     * item_mainscene_group_icon, the CardView in slot 2, so every later id sits one slot higher
     * than there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.item_mainscene_group_device_icon, 1);
        sViewsWithIds.put(R.id.item_mainscene_group_icon, 2);
        sViewsWithIds.put(R.id.ivGroupAvatar, 3);
        sViewsWithIds.put(R.id.linearLayout4, 4);
        sViewsWithIds.put(R.id.listDeviceRcv, 5);
        sViewsWithIds.put(R.id.groupName, 6);
        sViewsWithIds.put(R.id.numDevice, 7);
        sViewsWithIds.put(R.id.btnExpand, 8);
        sViewsWithIds.put(R.id.verticalSeekBarWrapper, 9);
        sViewsWithIds.put(R.id.sbBrightness, 10);
        sViewsWithIds.put(R.id.layoutInformation, 11);
        sViewsWithIds.put(R.id.swOnOffGroup, 12);
    }

    private final ConstraintLayout rootLayout;

    public GroupExpandedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private GroupExpandedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 8 (btnExpand) first, slot 6
        // (groupName) second, and so on. The CardView from slot 2 fills the fourth parameter.
        super(bindingComponent, root, 0
            , (ToggleButton) bindings[8]
            , (TextView) bindings[6]
            , (ImageView) bindings[1]
            , (CardView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[7]
            , (VerticalSeekBar) bindings[10]
            , (SwitchButton) bindings[12]
            , (VerticalSeekBarWrapper) bindings[9]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x1 rather than OR-ing it in, since there is only one flag. requestRebind is called
     * after the lock is released.
     */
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
        // Only resets the flag, so the views keep whatever state the layout or the calling code
        // gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
