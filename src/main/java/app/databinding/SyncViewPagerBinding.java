/*
 * Creates the binding for a layout whose root LinearLayout holds two ImageButtons (btnAdd and
 * btnSync), a Spinner and a ViewPager2. mapBindings collects the root and the four ids into a
 * five-slot array. The private constructor passes slots 1 to 4 in id order to
 * ViewPagerSpinnerBinding, then keeps slot 0 as rootLayout. No variables are bound, so the only
 * changing state is dirtyFlags, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class SyncViewPagerBinding extends ViewPagerSpinnerBinding  {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.btnAdd, 1);
        viewIdMap.put(R.id.btnSync, 2);
        viewIdMap.put(R.id.spinner, 3);
        viewIdMap.put(R.id.viewPager, 4);
    }

    // views
    private final LinearLayout rootLayout;

    // control flags
    private long dirtyFlags = -1L;

    public SyncViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 for the root plus indices 1 to 4 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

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
        // Returns true for every variableId and value, null included, and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
        return false;
    }

    private SyncViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from construction, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

}
