/*
 * Binds a ConstraintLayout root and eight child views found by id. It has no variables and no
 * observed fields, so the binding only tracks one dirty bit. The public constructor has
 * mapBindings fill a nine-slot array, with the root at slot 0 and each id at the slot viewIdMap
 * gives it. The private constructor hands those slots to the superclass view fields, tags the root
 * and calls invalidateAll(). That sets the bit and requests a rebind, and executeBindings() just
 * clears it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class ConditionBinding extends ToolbarItemBinding {

    /**
     * Each id maps to its index in the bindings array. Indices must stay within 1..8, because
     * mapBindings is asked for 9 slots and slot 0 holds the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.btnClose, 1);
        viewIdMap.put(R.id.layoutCondition, 2);
        viewIdMap.put(R.id.layoutPickScene, 3);
        viewIdMap.put(R.id.tvTimeResult, 4);
        viewIdMap.put(R.id.btnDeleteTimeCondition, 5);
        viewIdMap.put(R.id.layoutPickAction, 6);
        viewIdMap.put(R.id.tvSwitchResult, 7);
        viewIdMap.put(R.id.btnDeleteSwitchCondition, 8);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ConditionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0;
        }
    }

    private ConditionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, slot 8
        // (btnDeleteSwitchCondition) goes second, as an ImageView. Moving an id to another slot in
        // viewIdMap means moving the matching cast here too.
        super(bindingComponent, root, 0
                ,(ImageButton) bindings[1]
                ,(ImageView) bindings[8]
                ,(ImageView) bindings[5]
                ,(LinearLayout) bindings[2]
                ,(LinearLayout) bindings[6]
                ,(LinearLayout) bindings[3]
                ,(TextView) bindings[7]
                ,(TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
