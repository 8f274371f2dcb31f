/*
 * Gives typed access to the views of a form with a toolbar layout, an image view, a clickable text
 * view, a custom edit text and a label, and binds no data to them. The public constructor maps the
 * root into a six-slot array, and the private constructor hands slots 1 to 5 to the superclass and
 * keeps slot 0 as the root. It finishes by invalidating, so exactly one rebind is requested, and
 * that rebind only resets the flags.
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

public class AddLocationBinding extends InputFormBinding2 {

    /**
     * Slot numbers for each view id; 0 is reserved for the root, so the views fill slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutToolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.btnAddLocation, 3);
        sViewsWithIds.put(R.id.edtName, 4);
        sViewsWithIds.put(R.id.textView22, 5);
    }

    private final ConstraintLayout mRootView;

    public AddLocationBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots hold the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AddLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed (the 0). The views are passed in the superclass's parameter
        // order rather than slot order, so slot 3 comes first and slot 1 comes fourth.
        super(bindingComponent, root, 0
                , (TextView) bindings[3], (ImageView) bindings[2], (CustomEditText) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[5]);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        // Stores this binding on the root view after the root's tag has been cleared.
        setRootTag(root);
        // The field initializer has already run, so this overwrites the all-ones start value with
        // 0x1.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Every id is accepted without storing anything, because the layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No local fields are registered, so this always reports that nothing changed.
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
