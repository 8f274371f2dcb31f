/*
 * Binds a ConstraintLayout root and five views found by id (a toolbar layout, a back image, a
 * CustomEditText and two text views) into superclass fields. No variables or observed fields
 * exist. Every rebind therefore only resets the dirty flag that invalidateAll() raised during
 * construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;

public class GroupNameBinding extends EditTextInputBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layoutToolbar, 1);
        viewIdMap.put(R.id.btnBack, 2);
        viewIdMap.put(R.id.edtGroupName, 3);
        viewIdMap.put(R.id.textView22, 4);
        viewIdMap.put(R.id.btnAddGroup, 5);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public GroupNameBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 holds the root and slots 1..5 are placed by viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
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
        // Zero observed fields were registered through the super call, so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0;
        }
    }

    private GroupNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (btnAddGroup) comes first, as a TextView, and slot 1 (layoutToolbar) comes
        // fourth, as a RelativeLayout. The order is the superclass's, not the map's.
        super(bindingComponent, root, 0
                ,(TextView) bindings[5]
                ,(ImageView) bindings[2]
                ,(CustomEditText) bindings[3]
                ,(RelativeLayout) bindings[1]
                ,(TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout's tag before setRootTag(root) stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
