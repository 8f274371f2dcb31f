/*
 * Creates the binding for a layout whose root LinearLayout holds an add ImageButton, a Spinner and
 * a ViewPager2. The public constructor has mapBindings collect them into a four-slot array with
 * the root in slot 0. The private constructor passes slots 1 to 3 in id order to
 * SpinnerPagerBinding. With no variables bound, dirtyFlags alone records whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class SpinnerPagerBinding2 extends SpinnerPagerBinding  {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.btnAdd, 1);
        viewIdMap.put(R.id.spinner, 2);
        viewIdMap.put(R.id.viewPager, 3);
    }

    // views
    private final LinearLayout rootLayout;

    // control flags
    private long dirtyFlags = -1L;

    public SpinnerPagerBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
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
        // Reports success for any variableId and value, null included, and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
        return false;
    }

    private SpinnerPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Spinner) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field and the root tag are set, so the pending
        // rebind sees a finished binding.
        invalidateAll();
    }

}
