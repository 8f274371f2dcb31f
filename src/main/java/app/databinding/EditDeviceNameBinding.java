/*
 * Connects a row layout, with a name text, an edit button and a Spinner, to SpinnerRowBinding,
 * with no variables to bind. The public constructor has mapBindings place the views in the slots
 * listed in viewIds, and the private constructor passes them on and triggers the first rebind.
 * That rebind, like every later one, only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class EditDeviceNameBinding extends SpinnerRowBinding {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Three ids fill slots 1 to 3: the edit button in slot 2 is cast to ImageView and slot 3
        // to Spinner, and slot 0 is the LinearLayout root, giving four slots.
        viewIds.put(R.id.tvName, 1);
        viewIds.put(R.id.btnEditName, 2);
        viewIds.put(R.id.spnDeviceType, 3);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public EditDeviceNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
            null, viewIds));
    }
    private EditDeviceNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (Spinner) bindings[3]
            , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the only dirty bit this binding uses; hasPendingBindings then returns true until the
     * scheduled executeBindings clears it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
