/*
 * Binds the registration pager screen: a back button, a tab layout, a ViewPager2 and a register
 * button. Unlike the other layouts, it keeps no root field of its own. The root LinearLayout in
 * slot 0 goes to the TabPagerBinding superclass and is reached as tabContainer. After mapping,
 * invalidateAll() schedules a pass that only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torronex.lifi_home.R;

public class RegisterPagerBinding extends TabPagerBinding {

    private static final SparseIntArray viewIdMap;

    static {
        // Four ids in slots 1 to 4; the root in slot 0 is found by tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.btnBack, 1);
        viewIdMap.put(R.id.tab_layout, 2);
        viewIdMap.put(R.id.pager, 3);
        viewIdMap.put(R.id.btnRegister, 4);
    }

    private long dirtyFlags = -1;

    public RegisterPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private RegisterPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as the LinearLayout argument. The other four slots
        // follow superclass order: 1, 4, 3, 2.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[0]
                , (ViewPager2) bindings[3]
                , (TabLayout) bindings[2]
        );
        // Clears the root's tag through the superclass field, since this class has no root field.
        this.tabContainer.setTag(null);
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
