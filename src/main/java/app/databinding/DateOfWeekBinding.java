/*
 * Binds a FrameLayout root plus a RecyclerView and a MaterialFancyButton, found by id, into the
 * superclass fields. No variables are observed, so a rebind only clears the single dirty bit that
 * invalidateAll() sets at the end of construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class DateOfWeekBinding extends ButtonListBinding4 {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rvDateOfWeek, 1);
        viewIdMap.put(R.id.btnSave, 2);
    }

    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;

    public DateOfWeekBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is the root, and slots 1 and 2 are filled from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0;
        }
    }

    private DateOfWeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (btnSave) goes before slot 1 (rvDateOfWeek) because the superclass takes the
        // button first. Swapping them would fail the casts at construction time.
        super(bindingComponent, root, 0
                ,(MaterialFancyButton) bindings[2]
                ,(RecyclerView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
