/*
 * Binds the add-automation screen, whose only looked-up view is a fragment container that goes to
 * the FragmentHostBinding superclass. The public constructor fills an array of views, and the
 * private one casts its slots into fields. invalidateAll() then marks the binding dirty and
 * schedules executeBindings(). Nothing is bound here, so that pass only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.torronex.lifi_home.R;

public class AddAutomationBinding extends FragmentHostBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0, the root, is
     * not listed because mapBindings finds it through its view tag.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fragment_add_automation_host_fragment, 1);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public AddAutomationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the slot count: the root at 0 and the fragment container at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private AddAutomationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed fields, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (FragmentContainerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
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
