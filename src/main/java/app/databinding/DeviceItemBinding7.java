/*
 * Binds a device list item made of an icon and two texts, with no variables or observed data. The
 * public constructor maps the root's views by id into a four-slot array. The private one hands
 * slots 1 to 3 to TripleTextBinding, tags the root and calls invalidateAll(). From then,
 * hasPendingBindings() reports true until the scheduled executeBindings() runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DeviceItemBinding7 extends TripleTextBinding {

    private static final SparseIntArray VIEW_ID_TO_INDEX;
    static {
        VIEW_ID_TO_INDEX = new SparseIntArray();
        // Slot 0 is left for the root, and the ids map to slots 1, 2 and 3, matching the array
        // size of 4 passed to mapBindings.
        VIEW_ID_TO_INDEX.put(R.id.ivIcon, 1);
        VIEW_ID_TO_INDEX.put(R.id.tvDeviceTypeName, 2);
        VIEW_ID_TO_INDEX.put(R.id.tvDescription, 3);
    }
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;
    public DeviceItemBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_ID_TO_INDEX));
    }
    private DeviceItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The description text in slot 3 is passed before the type-name text in slot 2.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks a pending pass. executeBindings() only clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {

            default:
                return false;

        }
    }

}
