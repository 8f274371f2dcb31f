/*
 * Connects a list screen layout, with a toolbar, back button, name text, RecyclerView, a text
 * shown for no data and a delete text, to ListScreenBinding. It binds no variables. Views are
 * collected by mapBindings into the slots given in viewIds and passed on to the superclass. Each
 * rebind clears the only dirty bit and does nothing else.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

public class DataListBinding4 extends ListScreenBinding {

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.layoutContainer, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.btnBack, 3);
        viewIds.put(R.id.tvName, 4);
        viewIds.put(R.id.rvData, 5);
        viewIds.put(R.id.tvDataEmpty, 6);
        // Seven ids plus the root at slot 0 give the eight slots passed to mapBindings.
        viewIds.put(R.id.btnDelete, 7);
    }

    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public DataListBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
            null, viewIds));
    }
    private DataListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
        );
        // The root is cast to FrameLayout, and the cast throws ClassCastException if the layout's
        // root view is of another type.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit under the instance lock before requesting the rebind, so the scheduled
     * executeBindings, which clears the flags under the same lock, sees the bit set.
     */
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
}
