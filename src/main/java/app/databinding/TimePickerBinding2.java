/*
 * Connects a layout holding a TimePicker and a save button to TimePickerBinding, with no variables
 * to bind. The public constructor has mapBindings fill three slots, and the private constructor
 * passes the two child views to the superclass and keeps the FrameLayout root. As in the other
 * bindings, invalidateAll sets one dirty bit and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class TimePickerBinding2 extends TimePickerBinding {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Two ids plus the root give three slots; the superclass takes the save button from slot 2
        // before the TimePicker from slot 1.
        viewIds.put(R.id.timePicker, 1);
        viewIds.put(R.id.btnSave, 2);
    }

    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public TimePickerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
            null, viewIds));
    }
    private TimePickerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialFancyButton) bindings[2]
            , (TimePicker) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
