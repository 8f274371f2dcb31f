/*
 * Binds a ConstraintLayout root and four views found by id (a close image, two text views and a
 * save button) into superclass fields. The binding holds no variables, so its dirty flag only
 * tracks whether the first, empty executeBindings() pass is still due. Construction runs
 * mapBindings, then the cast constructor, then invalidateAll(), which sets bit 0x1 and schedules
 * that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class DeviceResultBinding extends IconButtonTextBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.btnClose, 1);
        viewIdMap.put(R.id.tvDeviceResult, 2);
        viewIdMap.put(R.id.tvActionResult, 3);
        viewIdMap.put(R.id.btnSave, 4);
    }

    private final ConstraintLayout rootLayout;

    /**
     * All bits set, so hasPendingBindings() reports pending work until invalidateAll() narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public DeviceResultBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 for the root and slots 1..4 as listed in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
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
        // Returns true for any id and stores nothing, so no variable reaches the layout through
        // this binding.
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

    private DeviceResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (btnSave) is passed second, as a MaterialFancyButton, to match the superclass
        // parameter order. Each slot index here must equal the one viewIdMap assigns to that
        // view's id.
        super(bindingComponent, root, 0
                ,(ImageView) bindings[1]
                ,(MaterialFancyButton) bindings[4]
                ,(TextView) bindings[2]
                ,(TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
