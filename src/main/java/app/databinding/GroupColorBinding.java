/*
 * Binds the group-color panel: a group-name label and a bubble navigation bar with two toggles,
 * given to the BubbleNavBinding2 superclass. Construction maps the four ids, assigns the fields
 * and calls invalidateAll(). The scheduled executeBindings() then only zeroes the dirty flag,
 * because the layout has no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.torronex.lifi_home.R;

public class GroupColorBinding extends BubbleNavBinding2 {

    private static final SparseIntArray viewIdMap;

    static {
        // Four ids in slots 1 to 4; the root sits in slot 0 and is found by tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvGroupName, 1);
        viewIdMap.put(R.id.bbColorType, 2);
        viewIdMap.put(R.id.bbtHsv, 3);
        viewIdMap.put(R.id.bbtTemp, 4);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public GroupColorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private GroupColorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: navigation bar 2, toggles 3 and 4, then label 1.
        super(bindingComponent, root, 0
                , (BubbleNavigationConstraintView) bindings[2]
                , (BubbleToggleView) bindings[3]
                , (BubbleToggleView) bindings[4]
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 and the 1 set by
            // invalidateAll().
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
