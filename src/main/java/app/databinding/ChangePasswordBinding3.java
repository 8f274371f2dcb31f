/*
 * Exposes a layout of three custom edit texts and a text view to the superclass without binding
 * any data. The public constructor maps the root into a five-slot array, and the private
 * constructor passes slots 1 to 4 on in reverse order, keeping slot 0 as the root view.
 * Construction ends by marking the binding dirty, so one rebind is requested, and that rebind only
 * clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;

public class ChangePasswordBinding3 extends ThreeInputBinding {

    /**
     * The three edit texts take slots 1 to 3 in layout order and the text view takes 4. Slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtOldPassword, 1);
        sViewsWithIds.put(R.id.edtNewPassword, 2);
        sViewsWithIds.put(R.id.edtConfirmNewPassword, 3);
        sViewsWithIds.put(R.id.btnChangePassword, 4);
    }

    private final LinearLayout mRootView;

    public ChangePasswordBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ChangePasswordBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants the text view first and the edit texts in reverse slot order (3, 2,
        // 1). Swapping two of these indices would hand the wrong edit text to each field.
        super(bindingComponent, root, 0
                , (TextView) bindings[4], (CustomEditText) bindings[3], (CustomEditText) bindings[2], (CustomEditText) bindings[1]);
        this.mRootView = (LinearLayout) bindings[0];
        // Removes the root's tag before setRootTag records this binding on it.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Overrides the all-ones start value of mDirtyFlags with 0x1, which the field initializer
        // set before this line runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No variables exist in the layout, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so this never signals a change.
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
