/*
 * Binds a profile form of five CustomEditText inputs: name, mail, password, password confirmation
 * and phone number. The constructor maps the ids into an array, passes the inputs and the root
 * LinearLayout to its base, and calls invalidateAll. That call sets dirty bit 0x1 and requests a
 * rebind, which executeBindings answers by clearing the flag. There are no variables or observed
 * fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class ProfileEditBindingImpl extends FormFieldsBinding  {

    /**
     * Five ids plus the root at slot 0 make the array size of 6. Unlike most of these bindings,
     * this one keeps no separate root field.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.edtName, 1);
        viewIds.put(R.id.edtMail, 2);
        viewIds.put(R.id.edtPassword, 3);
        viewIds.put(R.id.edtConfirmPassword, 4);
        viewIds.put(R.id.edtPhoneNumber, 5);
    }

    public ProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private ProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives confirmation 4, mail 2, name 1, password 3, phone 5, and then the root
        // layout from slot 0.
        super(bindingComponent, root, 0
            , (com.libizo.CustomEditText) bindings[4]
            , (com.libizo.CustomEditText) bindings[2]
            , (com.libizo.CustomEditText) bindings[1]
            , (com.libizo.CustomEditText) bindings[3]
            , (com.libizo.CustomEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tag is cleared through the base's inputContainer field, because this class has no
        // root field of its own.
        this.inputContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The arguments are not used, and the result is true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId
        , final Object object
        , final int fieldId
    ) {
        // With a field count of 0 no change is observed, so the result is always false.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
