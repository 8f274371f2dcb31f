/*
 * Binds a host layout whose only identified view is a fragment container. mapBindings fills slot 0
 * with the root ConstraintLayout and slot 1 with the container, which the base class keeps as a
 * typed field. No variables or observed data exist, so the rebind cycle started in the constructor
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class NotificationHostBinding extends FragmentHostBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings is true until invalidateAll sets it to 1 and
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.fragment_notification_host_fragment, 1);
    }

    public NotificationHostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, VIEW_IDS));
    }

    private NotificationHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observer slots. The cast requires the id to belong to a
        // FragmentContainerView.
        super(bindingComponent, root, 0, (androidx.fragment.app.FragmentContainerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
        // Only the flags are reset; the container view is not touched.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
