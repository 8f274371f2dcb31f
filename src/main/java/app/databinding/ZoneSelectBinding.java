/*
 * Binds a zone selection row with a LinearLayout root to the icon and name text of
 * ZoneItemBinding; the layout has no variables. Views are resolved through viewIndexMap and handed
 * to the superclass, and a first bind is scheduled. After that, dirtyFlags records whether a bind
 * is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class ZoneSelectBinding extends ZoneItemBinding {

    /**
     * tvZoneName takes slot 1 and cbSelected slot 2; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.tvZoneName, 1);
        viewIndexMap.put(R.id.cbSelected, 2);
    }

    private final LinearLayout rootLayout;
    /**
     * Starts at -1, which is nonzero, so the binding counts as pending before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public ZoneSelectBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 3 slots: the root plus two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    private ZoneSelectBinding(DataBindingComponent bindingComponent, View root, Object[] objects
    ) {
        // objects[2] (cbSelected) becomes checkIcon and objects[1] (tvZoneName) becomes
        // zoneNameText.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) objects[2]
                , (android.widget.TextView) objects[1]
        );
        this.rootLayout = (android.widget.LinearLayout) objects[0];
        // The root's tag is cleared, then setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use when they write.
        synchronized (this) {
            if (dirtyFlags != 0) {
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
}
