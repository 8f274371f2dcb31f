/*
 * Binds one device item: two image views and a name label, passed to the TwoIconLabelBinding
 * superclass. The private constructor casts the mapped slots, clears the root tag, registers this
 * binding on the root and calls invalidateAll(). The resulting pass only resets the dirty flag,
 * since nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DeviceItemBinding3 extends TwoIconLabelBinding {

    private static final SparseIntArray viewIdMap;

    static {
        // Three ids in slots 1 to 3; the root takes slot 0, for four slots in all.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivAvatar, 1);
        viewIdMap.put(R.id.ivActive, 2);
        viewIdMap.put(R.id.tvName, 3);
    }

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public DeviceItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private DeviceItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes first and slot 1 second, matching the superclass parameter order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the scheduled pass sees a fully built binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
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

}
