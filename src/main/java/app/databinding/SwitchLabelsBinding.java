/*
 * Concrete binding for a pair of switch labels. The public constructor maps the view tree into a
 * three-slot array. The private constructor gives slots 1 and 2 to SwitchLabelsBaseBinding, keeps
 * slot 0 as the LinearLayout root and calls invalidateAll. invalidateAll, executeBindings and
 * hasPendingBindings share dirtyFlags under the instance lock, and a rebind only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class SwitchLabelsBinding extends SwitchLabelsBaseBinding {

    /**
     * R.id.tvSwitch1 takes slot 1 and R.id.tvSwitch2 slot 2.
     */
    private static final SparseIntArray idIndexMap;


    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.tvSwitch1, 1);
        idIndexMap.put(R.id.tvSwitch2, 2);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout root;

    public SwitchLabelsBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, idIndexMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Resets the flag only; neither label is written.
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

    private SwitchLabelsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Here slot order matches the super order: bindings[1] becomes switchLabelOne and
        // bindings[2] becomes switchLabelTwo.
        super(component, view, 0, (TextView) bindings[1], (TextView) bindings[2]);
        root = (LinearLayout) bindings[0];
        // Resets the root's tag before setRootTag stores this binding on the view.
        root.setTag(null);
        setRootTag(view);

        invalidateAll();

    }


}
