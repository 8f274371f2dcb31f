/*
 * Finds six views of the dialog layout by id and passes them to DrameRiaDialogBinding, together
 * with the root ConstraintLayout from slot 0; the base class owns the rootLayout field.
 * mapBindings returns seven slots. A single dirty flag marks pending rebinds, and executeBindings
 * clears it without setting any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;
import com.stfalcon.swipeablebutton.SwipeableButton;

public class DrameRiaDialogBindingImpl extends DrameRiaDialogBinding {


    /**
     * Slots 1 to 6 are listed here and slot 0 is the root, giving the count of 7 passed to
     * mapBindings.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.btnClose, 1);
        viewIds.put(R.id.tvTitle, 2);
        viewIds.put(R.id.layoutCountdown, 3);
        viewIds.put(R.id.tvTime1, 4);
        viewIds.put(R.id.tvTime2, 5);
        viewIds.put(R.id.swipeButtonUnLock, 6);
    }

    public DrameRiaDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    private DrameRiaDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes in as the second argument (bindings[0]) and the swipe button, slot 6, as
        // the fourth. The three TextViews are slots 4, 5 and 2, in that order, and map to
        // time1Text, time2Text and titleText.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (SwipeableButton) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // rootLayout is the base field that the super call above sets from bindings[0], so this
        // line must come after it.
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
        // Only clears the flag. The texts and the swipe button get no values from this class.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
