/*
 * Concrete binding for a device detail screen with a toolbar and three button rows. The public
 * constructor maps 17 view slots by id, and the private one casts them into the GridPanelBinding
 * fields. It declares one observed field, slot 0, holding a String LiveData; a change to it sets
 * bit 0x1 in mDirtyFlags, while invalidateAll sets 0x2 instead. Any nonzero flag means a rebind is
 * pending, and executeBindings clears the flags without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class DeviceDetailBinding2 extends GridPanelBinding {

    /**
     * Table from view id to array slot. The 16 ids fill slots 1 to 16 and slot 0 is the root
     * layout, which is why mapBindings is asked for 17 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The value -1L marks everything dirty until the constructor calls invalidateAll. It is read
     * and written only under the instance lock.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.torronex.lifi_home.R.id.layoutToolbar, 1);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.btnBack, 2);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.tvDeviceName, 3);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.btnMoreOption, 4);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.layoutButton1, 5);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.tvButton1, 6);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.btnEditNameButton1, 7);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.btnCheckButton1, 8);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.layoutButton2, 9);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.tvButton2, 10);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.btnEditNameButton2, 11);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.btnCheckButton2, 12);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.tvButton3, 13);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.btnEditNameButton3, 14);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.btnCheckButton3, 15);
        sViewsWithIds.put(com.torronex.lifi_home.R.id.btnSave, 16);
    }

    private final RelativeLayout rootLayout;

    public DeviceDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only observed field, matching the count of 1 passed to the
        // superclass. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeName((LiveData<String>) object, fieldId);
        }
        return false;
    }
    // Field id 0 means the observed LiveData itself changed
    private boolean onChangeName(LiveData<String> Name, int fieldId) {
        // Returning true tells ViewDataBinding to schedule a rebind, and bit 0x1 records that the
        // LiveData field caused it. Other field ids return false, so nothing is scheduled for
        // them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private DeviceDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order. For example, slot
        // 2 (btnBack) goes first, and slot 16 (btnSave) goes ninth.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[12]
            , (ImageView) bindings[15]
            , (ImageView) bindings[7]
            , (ImageView) bindings[11]
            , (ImageView) bindings[14]
            , (ImageView) bindings[4]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and overwrites any pending 0x1 from onChangeName. Either value
                // leaves hasPendingBindings returning true.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
