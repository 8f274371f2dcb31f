/*
 * Holds typed references to the views of a screen made of a fancy button, a text view, a recycler
 * view, two linear layouts and two image buttons, and binds no data to them. The public
 * constructor builds an eight-slot view array from the root using the id-to-slot table, and the
 * private constructor passes slots 1 to 7 to the superclass and keeps slot 0 as the root. It then
 * marks the binding dirty so that one rebind is requested, and that rebind only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ActionListBinding extends ListToolbarBinding2 {

    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is taken by the root
     * view, so these slots run from 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_add_effect_add_action_btn, 1);
        sViewsWithIds.put(R.id.common_add_effect_textView19, 2);
        sViewsWithIds.put(R.id.list_layout, 3);
        sViewsWithIds.put(R.id.list_action_button_holder, 4);
        sViewsWithIds.put(R.id.list_action_nav_delete, 5);
        sViewsWithIds.put(R.id.list_action_nav_cancel, 6);
        sViewsWithIds.put(R.id.common_update_list, 7);
    }

    private final ConstraintLayout mRootView;

    public ActionListBinding(DataBindingComponent bindingComponent, View root) {
        // The array length 8 covers slots 0 to 7, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle. Each cast index follows sViewsWithIds, so moving a view to another slot there
        // means changing its index here as well.
        super(bindingComponent, root, 0
                , (MaterialFancyButton) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[7], (LinearLayout) bindings[4], (ImageButton) bindings[6], (ImageButton) bindings[5], (LinearLayout) bindings[3]);
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root view's own tag before setRootTag attaches this binding to the root.
        this.mRootView.setTag(null);
        setRootTag(root);
        // This runs after the mDirtyFlags initializer, so the all-ones start value is replaced by
        // the single bit 0x1 and one rebind is requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No variables exist in this layout, so any id is reported as set and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so no field change can mark this binding dirty.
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
