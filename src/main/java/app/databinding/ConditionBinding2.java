/*
 * Connects a condition menu layout, with a close button, three condition rows and their result
 * texts and delete buttons, to the MenuBinding superclass. Nothing is bound to it. The public
 * constructor has mapBindings fill an array of views by the slots in viewIds, and the private
 * constructor casts each slot to the type the superclass expects. After that, invalidateAll sets
 * the single dirty bit and requests a rebind, and executeBindings only clears that bit again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class ConditionBinding2 extends MenuBinding {

    /**
     * Eleven ids fill slots 1 to 11 and slot 0 holds the root, which is why mapBindings is asked
     * for 12 slots; adding a view means adding an id here and raising that count.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.btnClose, 1);
        viewIds.put(R.id.layoutCondition, 2);
        viewIds.put(R.id.layoutTime, 3);
        viewIds.put(R.id.tvTimeResult, 4);
        viewIds.put(R.id.btnDeleteTimeCondition, 5);
        viewIds.put(R.id.layoutSwitch, 6);
        viewIds.put(R.id.tvSwitchResult, 7);
        viewIds.put(R.id.btnDeleteSwitchCondition, 8);
        viewIds.put(R.id.layoutSensor, 9);
        viewIds.put(R.id.tvSensorResult, 10);
        viewIds.put(R.id.btnDeleteSensorCondition, 11);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1 before any
     * rebind can run.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ConditionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
            null, viewIds));
    }
    private ConditionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // Accepts any variable id and ignores the value, since this layout declares nothing to
        // bind.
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
