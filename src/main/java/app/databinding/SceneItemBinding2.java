/*
 * Binds one scene row: a name label and an image view, passed to the IconLabelBinding superclass.
 * Construction maps both ids, clears the root tag, registers this binding on the root and calls
 * invalidateAll(). executeBindings() then only zeroes the dirty flag, because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class SceneItemBinding2 extends IconLabelBinding {

    private static final SparseIntArray viewIdMap;

    static {
        // Two ids in slots 1 and 2; with the root at 0 that gives three slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvSceneName, 1);
        viewIdMap.put(R.id.cbSelected, 2);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public SceneItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private SceneItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to ImageView and slot 1 to TextView. The layout must supply views of
        // these types, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after the fields are set, so the scheduled pass sees a finished binding.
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
