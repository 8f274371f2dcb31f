/*
 * Maps a LinearLayout-rooted form into FormEditBinding: a text view, two CustomEditText fields, a
 * message text, six EditText cells and two action texts. The public constructor walks the view
 * tree once through mapBindings. The private constructor casts each slot and hands the views to
 * the superclass in its own parameter order, which differs from the slot order. No variables are
 * bound, so a rebind only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;

public class ChangePasswordBinding2 extends FormEditBinding {

    private final LinearLayout rootLayout;
    // view id -> index in the mapped bindings array
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Each id needs its own slot from 1 to 12, because slot 0 is the root; any new slot must
        // stay below the 13 given to mapBindings.
        viewIdIndex.put(R.id.textView7, 1);
        viewIdIndex.put(R.id.edtNewPassword, 2);
        viewIdIndex.put(R.id.edtConfirmPassword, 3);
        viewIdIndex.put(R.id.tvOTPMessage, 4);
        viewIdIndex.put(R.id.tv1, 5);
        viewIdIndex.put(R.id.tv2, 6);
        viewIdIndex.put(R.id.tv3, 7);
        viewIdIndex.put(R.id.tv4, 8);
        viewIdIndex.put(R.id.tv5, 9);
        viewIdIndex.put(R.id.tv6, 10);
        viewIdIndex.put(R.id.btnResend, 11);
        viewIdIndex.put(R.id.btnChangePassword, 12);
    }

    public ChangePasswordBinding2(DataBindingComponent bindingComponent, View root) {
        // 13 slots are the root slot plus the twelve mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdIndex));
    }
    private ChangePasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FormEditBinding's parameter order, not slot order: btnChangePassword
        // (slot 12) comes first and btnResend (slot 11) second. Renumbering the ids above requires
        // updating these indices, or the casts fail with a ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (CustomEditText) bindings[3]
            , (CustomEditText) bindings[2]
            , (TextView) bindings[1]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (EditText) bindings[8]
            , (EditText) bindings[9]
            , (EditText) bindings[10]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The mapping tag on the root is cleared once mapping has used it, so setRootTag can
        // attach this binding to the root.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // The flag starts at all ones and becomes 1 here; requestRebind then schedules
        // executeBindings, which sets it to 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    /**
     * Any nonzero flag counts as pending, so this stays true from construction until
     * executeBindings has run.
     */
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
     * The layout declares no variables; both arguments are ignored and true is returned for any
     * id.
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
     * No expressions exist to evaluate, so clearing the flag under the lock is all a rebind does.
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
