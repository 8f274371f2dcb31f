package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.torronex.lifi_home.R;

/**
 * Binds the button-edit layout in thirteen slots: the root at index 0 and twelve id-mapped views
 * at 1 to 12.
 */
public class ButtonEditBindingImpl extends ButtonEditBinding  {

    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each index must be unique and below the slot count passed to mapBindings(). The twelve mapped
        // views plus the root give 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutToolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.tvDeviceName, 3);
        sViewsWithIds.put(R.id.btnMoreOption, 4);
        sViewsWithIds.put(R.id.layoutButton1, 5);
        sViewsWithIds.put(R.id.tvButton1, 6);
        sViewsWithIds.put(R.id.btnEditNameButton1, 7);
        sViewsWithIds.put(R.id.btnCheckButton1, 8);
        sViewsWithIds.put(R.id.tvButton2, 9);
        sViewsWithIds.put(R.id.btnEditNameButton2, 10);
        sViewsWithIds.put(R.id.btnCheckButton2, 11);
        sViewsWithIds.put(R.id.btnSave, 12);
    }
    // views
    private final RelativeLayout rootLayout;

    public ButtonEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the slot count, one more than the highest index, 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ButtonEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and follow the ButtonEditBinding constructor's order, not index
        // order. The 1 is the local field count, matching the single field handled in onFieldChange().
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Index 0 holds the root view, which has no entry in sViewsWithIds.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The constructor's invalidateAll() call replaces this initial value with 0x2.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Field id 0 sets bit 0x1 and reports a change. Any other field id is ignored and returns
     * false.
     */
    private final boolean onChangeData(LiveData<String> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2. hasPendingBindings() still returns true
     * because the value is non-zero.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()  {
        // Clears every bit under the same lock the setters use.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /**
     * Returns true while any bit is set, whichever method set it.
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
     * Only local field 0 exists, since the count passed to super is 1. Its object is cast to
     * LiveData, so any other type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData<String>) object, fieldId);
        }
        return false;
    }

}
