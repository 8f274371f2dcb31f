/*
 * Concrete binding for a switch row. The public constructor maps the view tree into a three-slot
 * array. The private constructor hands the switch and label to SwitchItemBaseBinding, keeps slot 0
 * as the LinearLayout root and calls invalidateAll. The dirty flag is shared under the instance
 * lock, and executeBindings only resets it, so no view is written on a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SwitchItemBinding extends SwitchItemBaseBinding {

    /**
     * R.id.tvName takes slot 1 and R.id.swEnable slot 2.
     */
    private static final SparseIntArray idIndexMap;


    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.tvName, 1);
        idIndexMap.put(R.id.swEnable, 2);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout root;

    public SwitchItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, idIndexMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; requestRebind runs outside the lock.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int index) {

        return false;

    }

    private SwitchItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The switch comes first in the super order, so bindings[2] (R.id.swEnable) precedes
        // bindings[1] (R.id.tvName).
        super(component, view, 0, (SwitchButton) bindings[2], (TextView) bindings[1]);
        root = (LinearLayout) bindings[0];
        // Resets the root's tag before setRootTag stores this binding on the view.
        root.setTag(null);
        setRootTag(view);

        invalidateAll();

    }


}
