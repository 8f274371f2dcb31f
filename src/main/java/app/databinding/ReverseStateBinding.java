/*
 * Binds a ConstraintLayout root and fifteen views found by id into superclass fields. Per button
 * there are turn-on, turn-off and reverse-state rows, each a LinearLayout paired with an
 * ImageView; there is also a close image, a layoutButton1 container and a save button. No
 * variables are observed, so the only work at rebind is clearing the dirty bit that construction
 * sets through invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ReverseStateBinding extends GridMenuBinding {

    /**
     * Each clickable row and its check image take adjacent slots, such as 3 and 4 or 5 and 6. The
     * save button takes the last slot, 15.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.btnClose, 1);
        viewIdMap.put(R.id.layoutButton1, 2);
        viewIdMap.put(R.id.btnCheckTurnOnButton1, 3);
        viewIdMap.put(R.id.ivCheckTurnOnButton1, 4);
        viewIdMap.put(R.id.btnCheckTurnOffButton1, 5);
        viewIdMap.put(R.id.ivCheckTurnOffButton1, 6);
        viewIdMap.put(R.id.btnCheckReverseStateButton1, 7);
        viewIdMap.put(R.id.ivCheckReverseStateButton1, 8);
        viewIdMap.put(R.id.btnCheckTurnOnButton2, 9);
        viewIdMap.put(R.id.ivCheckTurnOnButton2, 10);
        viewIdMap.put(R.id.btnCheckTurnOffButton2, 11);
        viewIdMap.put(R.id.ivCheckTurnOffButton2, 12);
        viewIdMap.put(R.id.btnCheckReverseStateButton2, 13);
        viewIdMap.put(R.id.ivCheckReverseStateButton2, 14);
        viewIdMap.put(R.id.btnSave, 15);
    }

    private final ConstraintLayout rootLayout;

    /**
     * -1L keeps hasPendingBindings() true until invalidateAll() sets 0x1.
     */
    private long dirtyFlags = -1L;

    public ReverseStateBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: the root at 0 plus fifteen mapped ids. Adding an id at slot 16 would need
        // this count raised to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Accepts every variable id and returns true without storing anything, because the layout
     * declares no variables.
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
     * There are no expressions, so the pass just resets the flag that hasPendingBindings() checks.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0;
        }
    }

    private ReverseStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six LinearLayout rows come first, in the order slots 7, 13, 5, 11, 3 and 9. Then
        // follow the close image, the save button (slot 15) and the six check images, with
        // layoutButton1 (slot 2) last. This follows the superclass parameter order, so each slot
        // must still match its id in viewIdMap.
        super(bindingComponent, root, 0
                ,(LinearLayout) bindings[7]
                ,(LinearLayout) bindings[13]
                ,(LinearLayout) bindings[5]
                ,(LinearLayout) bindings[11]
                ,(LinearLayout) bindings[3]
                ,(LinearLayout) bindings[9]
                ,(ImageView) bindings[1]
                ,(MaterialFancyButton) bindings[15]
                ,(ImageView) bindings[8]
                ,(ImageView) bindings[14]
                ,(ImageView) bindings[6]
                ,(ImageView) bindings[12]
                ,(ImageView) bindings[4]
                ,(ImageView) bindings[10]
                ,(LinearLayout) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
