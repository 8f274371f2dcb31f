/*
 * Connects a list layout, with a RecyclerView, a tvNoData text and a ProgressBar, to
 * LoadingListBinding2, with no variables. mapBindings collects the three views plus the root by
 * the slots in viewIds, and the private constructor passes them to the superclass. The only dirty
 * bit is set at construction and cleared by executeBindings when the rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

public class GroupListBinding2 extends LoadingListBinding2 {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The three ids take slots 1 to 3. The superclass receives them as RecyclerView,
        // ProgressBar, TextView, so slot 3 is passed before slot 2.
        viewIds.put(R.id.group_list_device, 1);
        viewIds.put(R.id.tvNoData, 2);
        viewIds.put(R.id.loading, 3);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public GroupListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
            null, viewIds));
    }
    private GroupListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[2]
        );
        // The root is in slot 0; its tag is cleared and the binding is stored on the root view
        // before the first invalidation.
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
        // Returns true for every variable id without storing the value.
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
