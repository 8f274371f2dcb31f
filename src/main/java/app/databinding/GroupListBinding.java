/*
 * Binds a FrameLayout-rooted screen that has a RecyclerView and a MaterialFancyButton, and passes
 * both to ButtonListBinding3 in that superclass's order. The view tree is mapped once into a
 * three-slot array. The root's mapping tag is then cleared and the binding is attached to the
 * root. With no variables, dirtyFlags only tracks whether the first rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class GroupListBinding extends ButtonListBinding3 {

    private final FrameLayout rootLayout;
    // view id -> index in the mapped bindings array
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.rvGroup, 1);
        viewIdIndex.put(R.id.btnSave, 2);
    }

    public GroupListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, rvGroup at 1 and btnSave at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndex));
    }
    private GroupListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button is passed first and the list second, which reverses the slot order.
        super(bindingComponent, root, 0
            , (MaterialFancyButton) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag mapBindings relied on, before the binding itself is stored on the root.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // Moves the flag from all ones to 1 and schedules the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist here, so any id is ignored and reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Resetting the flag is the whole rebind, because the layout binds no expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
