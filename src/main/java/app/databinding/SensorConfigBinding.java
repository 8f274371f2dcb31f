/*
 * Holds the views of a form with a close image, a save button, a title, a main spinner and three
 * containers that each hold one more spinner. No data is bound. The public constructor maps the
 * root into an eleven-slot array, and the private constructor passes slots 1 to 10 to the
 * superclass, keeping slot 0 as the root. It then marks the binding dirty so one rebind is
 * requested, and that rebind only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class SensorConfigBinding extends SpinnerFormBinding4 {

    /**
     * Each of the three containers is directly followed by its spinner: 5/6, 7/8 and 9/10. Slot 4
     * is the main spinner, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.btnSave, 2);
        sViewsWithIds.put(R.id.tvChooseSensorTitle, 3);
        sViewsWithIds.put(R.id.spinnerSensor, 4);
        sViewsWithIds.put(R.id.layoutDoorSensor, 5);
        sViewsWithIds.put(R.id.spinnerChooseDoorValue, 6);
        sViewsWithIds.put(R.id.layoutSmokeSensor, 7);
        sViewsWithIds.put(R.id.spinnerChooseSmokeValue, 8);
        sViewsWithIds.put(R.id.layoutMotionSensor, 9);
        sViewsWithIds.put(R.id.spinnerChooseMotionValue, 10);
    }

    private final ConstraintLayout mRootView;

    public SensorConfigBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots cover the root plus the ten mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private SensorConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three containers are passed as 5, 9, 7 and their spinners as 6, 10, 8, in the
        // superclass's parameter order rather than slot order. The main spinner, slot 4, comes
        // after them. Keeping each container paired with the right spinner depends on these
        // indices.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1], (MaterialFancyButton) bindings[2], (LinearLayout) bindings[5], (LinearLayout) bindings[9], (LinearLayout) bindings[7], (Spinner) bindings[6], (Spinner) bindings[10], (Spinner) bindings[8], (Spinner) bindings[4], (TextView) bindings[3]);
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag before this binding is attached to it by setRootTag.
        this.mRootView.setTag(null);
        setRootTag(root);
        // The all-ones value from the field initializer is replaced with 0x1, and one rebind is
        // requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports any id as set without keeping the value, as no variable is declared.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No local fields are observed, so this never reports a change.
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
