/*
 * Creates the binding for a layout whose root ConstraintLayout holds a close ImageButton, a
 * RecyclerView, a tvNoData TextView and a save MaterialFancyButton. mapBindings fills a five-slot
 * array from the root, using viewIdMap to place each id. The private constructor passes slots 1 to
 * 4 to ImageButtonRecyclerBinding in that constructor's parameter order, not in slot order. No
 * variables are bound, so dirtyFlags only marks a pending rebind between invalidateAll and
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DataListDialogBinding extends ImageButtonRecyclerBinding  {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Indices 1 to 4 must match the casts in the private constructor, and index 0 is reserved
        // for the root.
        viewIdMap.put(R.id.btnClose, 1);
        viewIdMap.put(R.id.rvData, 2);
        viewIdMap.put(R.id.tvNoData, 3);
        viewIdMap.put(R.id.btnSave, 4);
    }

    // views
    private final ConstraintLayout rootLayout;

    // control flags
    private long dirtyFlags = -1L;

    public DataListDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers the root in slot 0 plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
        return false;
    }

    private DataListDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the save button, is passed before slots 2 and 3, so the arguments follow the
        // superclass parameters rather than the id indices.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag left on the root by the layout, so setRootTag can then attach this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
