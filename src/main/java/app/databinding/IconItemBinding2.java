/*
 * Concrete binding for an icon item. The public constructor maps the view tree into a two-slot
 * array. Slot 1, R.id.ivIcon, goes to AbstractImageBinding, and slot 0 is kept as the
 * RelativeLayout root. The constructor ends with invalidateAll; executeBindings clears the
 * resulting flag and hasPendingBindings reads it, all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class IconItemBinding2 extends AbstractImageBinding {

    private static final SparseIntArray idIndexMap;


    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.ivIcon, 1);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout root;

    public IconItemBinding2(DataBindingComponent component, View view) {
        // Two slots: the root plus the single id in idIndexMap.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, idIndexMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset; no view is written.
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

    private IconItemBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ImageView) bindings[1]);
        root = (RelativeLayout) bindings[0];
        // Resets the root's tag before setRootTag stores this binding on the view.
        root.setTag(null);
        setRootTag(view);

        invalidateAll();

    }


}
