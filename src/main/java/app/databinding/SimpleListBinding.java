/*
 * Exposes a layout of an image view, an image button, a recycler view and a text view to the
 * superclass without binding data. The public constructor maps the root into a five-slot array,
 * and the private constructor passes slots 1 to 4 on and keeps slot 0 as the root. A single rebind
 * is requested at the end of construction, and it only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

public class SimpleListBinding extends ListHeaderBinding {

    /**
     * Slot 0 is the root, and the four views take slots 1 to 4 in layout order.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnAdd, 2);
        sViewsWithIds.put(R.id.rvData, 3);
        sViewsWithIds.put(R.id.tvNoData, 4);
    }

    private final LinearLayout mRootView;

    public SimpleListBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots hold the root and the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SimpleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image button (slot 2) comes before the image view (slot 1) in the superclass's
        // parameters. Swapping these indices would fail at the casts.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[2], (ImageView) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[4]);
        this.mRootView = (LinearLayout) bindings[0];
        // The root's tag is cleared so that setRootTag can record this binding on it.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start flags with 0x1 and requests one rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The layout binds no variables, so any id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Nothing is bound in this layout, so a rebind only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // True while a rebind is pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
