/*
 * Looks up four views of a list layout by id, passes them to DataListBinding and keeps the root
 * LinearLayout. viewIds sets slots 1 to 4, and mapBindings returns five slots with the root at 0.
 * The dirty flag only records a pending rebind, and executeBindings clears it without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

public class DataListBindingImpl extends DataListBinding {


    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.rvData, 1);
        viewIds.put(R.id.tvDataEmpty, 2);
        viewIds.put(R.id.layoutLoading, 3);
        viewIds.put(R.id.progressBar, 4);
    }
    // views
    private final LinearLayout rootLayout;

    public DataListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private DataListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] (layoutLoading) goes to the loading-layout parameter and bindings[1]
        // (rvData) to the RecyclerView. Argument order differs from slot order, so viewIds and
        // this call must be edited together.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        // This rootLayout is slot 0 and is separate from the inherited loadingLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after the views are wired, so the queued rebind sees a complete binding.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
