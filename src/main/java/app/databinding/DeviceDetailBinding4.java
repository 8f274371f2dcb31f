/*
 * Connects a device detail screen, with a toolbar, back and more-option buttons, a RecyclerView
 * and a save button, to RecyclerPanelBinding, and watches one LiveData<String> field. The
 * superclass is told there is one observable local field. When that field changes, onFieldChange
 * routes local field 0 to onChangeData, which sets dirty bit 0x1 and returns true so a rebind
 * follows. invalidateAll uses the separate bit 0x2. executeBindings clears both bits without
 * reading the LiveData value.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

public class DeviceDetailBinding4 extends RecyclerPanelBinding {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.layoutToolbar, 1);
        viewIds.put(R.id.btnBack, 2);
        viewIds.put(R.id.tvDeviceName, 3);
        viewIds.put(R.id.btnMoreOption, 4);
        viewIds.put(R.id.rvData, 5);
        viewIds.put(R.id.btnSave, 6);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public DeviceDetailBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
            null, viewIds));
    }
    private DeviceDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; onFieldChange handles only id 0, so this
        // count and that switch have to change together.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and is kept apart from bit 0x1, which marks a
                // change of the LiveData, so either bit alone makes hasPendingBindings return
                // true.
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
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(LiveData<String> Data, int fieldId) {
        // Only field id 0 marks the binding dirty; for any other id the method returns false and
        // leaves the flags unchanged.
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
