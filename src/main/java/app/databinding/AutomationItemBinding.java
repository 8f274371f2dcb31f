/*
 * Binds one automation row: name and action-count texts, a progress bar and an enable switch, all
 * handed to the ProgressSwitchBinding superclass. The constructor maps the views, clears the root
 * tag, stores this binding on the root and calls invalidateAll(). The layout has no variables or
 * observed fields, so executeBindings() only zeroes the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AutomationItemBinding extends ProgressSwitchBinding {

    private static final SparseIntArray viewIdMap;

    static {
        // Ids map to array slots 1 to 4. An id absent from the inflated layout leaves its slot
        // null.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvAutomationName, 1);
        viewIdMap.put(R.id.tvActionCount, 2);
        viewIdMap.put(R.id.loading, 3);
        viewIdMap.put(R.id.swEnable, 4);
    }

    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so hasPendingBindings is true before invalidateAll() runs.
     */
    private long dirtyFlags = -1;

    public AutomationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private AutomationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is progress bar 3, switch 4, action count 2, then name 1. The 0 means
        // no observed fields, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[3]
                , (SwitchButton) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings() for later instead of running it now, so hasPendingBindings
        // stays true until that pass clears the flag.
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
