/*
 * Connects a list row layout, holding a name text and a checkbox view, to IconRowBinding3, with no
 * variables to bind. Unlike the other bindings here it keeps no root field of its own. The root in
 * slot 0 is passed to the superclass as a LinearLayout, and the inherited container field has its
 * tag cleared instead. Dirty flags work as usual: invalidateAll sets 0x1 and schedules a rebind,
 * and executeBindings clears that bit.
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

public class DeviceCheckItemBinding extends IconRowBinding3 {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tvName, 1);
        // The checkbox id ends up in slot 2, and the constructor casts that slot to ImageView, so
        // the layout's view must be an ImageView or a subclass of it.
        viewIds.put(com.torronex.lifi_home.R.id.checkbox, 2);
    }

    private long mDirtyFlags = -1L;

    public DeviceCheckItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
            null, viewIds));
    }
    private DeviceCheckItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
        );
        container.setTag(null);
        // Stores this binding on the root view, so the binding can later be found again from that
        // view.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
