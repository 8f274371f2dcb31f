/*
 * Builds the SwitchButtonsBinding views for one inflated layout. The public constructor asks
 * mapBindings() to collect the fifteen views listed in the static id table. The private
 * constructor then casts them to the types the superclass expects, passes them in its parameter
 * order, tags the root and marks the binding dirty. The layout binds no variables or observed
 * fields. A single dirty bit is the only state: invalidateAll() sets it and executeBindings()
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class SwitchButtonsBindingImpl extends SwitchButtonsBinding  {

    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen ids take indices 1 to 15 and the root takes index 0, so mapBindings() must be
        // given 16 slots. Any new id needs a fresh index and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.tvSwitch1, 2);
        sViewsWithIds.put(R.id.btnSwitch1, 3);
        sViewsWithIds.put(R.id.tvButton1Note, 4);
        sViewsWithIds.put(R.id.tvSwitch2, 5);
        sViewsWithIds.put(R.id.btnSwitch2, 6);
        sViewsWithIds.put(R.id.tvButton2Note, 7);
        sViewsWithIds.put(R.id.layoutButton1, 8);
        sViewsWithIds.put(R.id.spnButton1, 9);
        sViewsWithIds.put(R.id.layoutButton2, 10);
        sViewsWithIds.put(R.id.spnButton2, 11);
        sViewsWithIds.put(R.id.layoutButton3, 12);
        sViewsWithIds.put(R.id.spnButton3, 13);
        sViewsWithIds.put(R.id.btnSave, 14);
        sViewsWithIds.put(R.id.btnDelete, 15);
    }
    // views
    private final ConstraintLayout rootLayout;

    public SwitchButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private SwitchButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not index order. For example, delete is
        // bindings[15] and save is bindings[14], yet they are passed second and third, while the
        // switch labels at 2 and 5 come last. The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[3]
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings() returns true
        // until the first pass runs executeBindings().
        invalidateAll();
    }

    /**
     * The constructor's invalidateAll() call replaces this with 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()  {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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

}
