/*
 * Binds a ConstraintLayout-rooted dialog and hands six views to DialogMoveGroupBinding: a title, a
 * Spinner, cancel and accept controls and two container layouts. The view tree is mapped once into
 * a seven-slot array, and each slot is cast to the type the superclass expects. The binding is
 * then stored on the root. With no variables, dirtyFlags only tracks the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class SpinnerDialogBinding extends DialogMoveGroupBinding {

    private final ConstraintLayout rootLayout;
    // view id -> index in the mapped bindings array
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Slots run from 1 to 6 with the root at 0; the size of 7 in mapBindings depends on the
        // highest slot here.
        viewIdIndex.put(R.id.constraintLayout2, 1);
        viewIdIndex.put(R.id.linearLayout6, 2);
        viewIdIndex.put(R.id.btnCancel, 3);
        viewIdIndex.put(R.id.btnAccept, 4);
        viewIdIndex.put(R.id.spinner, 5);
        viewIdIndex.put(R.id.tvTitle, 6);
    }

    public SpinnerDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndex));
    }
    private SpinnerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnAccept (slot 4) is cast to TextView and btnCancel (slot 3) to MaterialFancyButton to
        // match the superclass parameters. If either view's type changes in the layout, this cast
        // fails during construction.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (MaterialFancyButton) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (Spinner) bindings[5]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapping used, before the binding is attached to the root.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // Sets the flag to 1 and schedules executeBindings, which later sets it back to 0.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    /**
     * Returns true only while a rebind requested by invalidateAll has not yet run.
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
     * The dialog layout declares no variables, so the id and value are ignored.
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
     * Only the flag is reset, because there are no bound expressions.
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
