/*
 * Binds a ConstraintLayout screen and hands fifteen views to DeviceDetailBinding3. These are the
 * rows btnCheckTurnOn, btnCheckTurnOff and btnCheckReverseState, each with a matching check
 * ImageView, plus layoutChangeBrightness with its SeekBar, a CardView with a pick icon, a close
 * icon and a save button. The public constructor maps the tree by view id into a sixteen-slot
 * array. The private constructor casts each slot and reorders the views into the superclass's
 * parameter order. No expressions are bound, so the dirty flag only marks whether the first rebind
 * is done.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class LightControlBinding extends DeviceDetailBinding3 {

    private final ConstraintLayout rootLayout;
    // view id -> index in the mapped bindings array
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Each id takes its own slot from 1 to 15; adding a view needs a new unique slot and a
        // larger size in mapBindings.
        viewIdIndex.put(R.id.btnClose, 1);
        viewIdIndex.put(R.id.layoutOnOff, 2);
        viewIdIndex.put(R.id.btnCheckTurnOn, 3);
        viewIdIndex.put(R.id.ivCheckTurnOn, 4);
        viewIdIndex.put(R.id.btnCheckTurnOff, 5);
        viewIdIndex.put(R.id.ivCheckTurnOff, 6);
        viewIdIndex.put(R.id.btnCheckReverseState, 7);
        viewIdIndex.put(R.id.ivCheckReverseState, 8);
        viewIdIndex.put(R.id.layoutChangeBrightness, 9);
        viewIdIndex.put(R.id.ivCheckChangeBrightness, 10);
        viewIdIndex.put(R.id.sbBrightness, 11);
        viewIdIndex.put(R.id.ivCheckColor, 12);
        viewIdIndex.put(R.id.viewDisplayColor, 13);
        viewIdIndex.put(R.id.btnPickColor, 14);
        viewIdIndex.put(R.id.btnSave, 15);
    }

    public LightControlBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots are slot 0 for the root plus the fifteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdIndex));
    }
    private LightControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is not slot order: it starts with the three LinearLayout rows at
        // slots 7, 5 and 3, then the close icon at slot 1. A type that does not match the layout
        // surfaces here as a ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[14]
            , (MaterialFancyButton) bindings[15]
            , (ImageView) bindings[10]
            , (ImageView) bindings[12]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[2]
            , (SeekBar) bindings[11]
            , (CardView) bindings[13]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the mapping tag from the root before setRootTag puts this binding there.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // The flag goes from all ones to 1 and a rebind is requested, so hasPendingBindings is
        // true until it runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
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
     * No variables are declared; the method ignores its arguments and returns true.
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
     * With nothing to bind, resetting the flag to 0 completes the pass.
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
