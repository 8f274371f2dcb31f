/*
 * Creates the binding for a layout whose root ConstraintLayout holds a close view, a TimePicker, a
 * DatePicker and a save MaterialFancyButton. The public constructor lets
 * ViewDataBinding.mapBindings collect the root and the four ids into a five-slot array. The
 * private constructor casts those slots and passes them to DateTimePickerBinding, which takes the
 * date picker before the time picker. With no bound variables, the only state that changes is
 * dirtyFlags, which marks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DateTimePickerBinding2 extends DateTimePickerBinding  {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // btnClose is later cast to ImageView, so the view with this id must be an ImageView or a
        // subclass of it such as ImageButton.
        viewIdMap.put(R.id.btnClose, 1);
        viewIdMap.put(R.id.timePicker, 2);
        viewIdMap.put(R.id.datePicker, 3);
        viewIdMap.put(R.id.btnSave, 4);
    }

    // views
    private final ConstraintLayout rootLayout;

    // control flags
    private long dirtyFlags = -1L;

    public DateTimePickerBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 for the root plus indices 1 to 4 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    /**
     * Sets one flag under the lock, then calls requestRebind() outside it.
     */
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

    private DateTimePickerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 4, 3, 2 because the superclass order is close, save, date, time,
        // which swaps the pickers relative to their ids.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[4]
            , (android.widget.DatePicker) bindings[3]
            , (android.widget.TimePicker) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once setup is done, so hasPendingBindings stays true until the
        // first executeBindings.
        invalidateAll();
    }

}
