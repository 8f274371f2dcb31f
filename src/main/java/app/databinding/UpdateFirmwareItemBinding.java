/*
 * Binds a firmware-update list item with no variables and no observed data. The public constructor
 * maps the root and four views by id into a five-slot array. The private one passes them to
 * AbstractUpdateFirmwareBinding in its parameter order, clears the root's tag and attaches the
 * binding to the root. It then calls invalidateAll(), which marks a pass pending and requests a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class UpdateFirmwareItemBinding extends AbstractUpdateFirmwareBinding {

    private static final SparseIntArray VIEW_ID_TO_INDEX;
    static {
        VIEW_ID_TO_INDEX = new SparseIntArray();
        // The slot numbers follow the layout ids, not the superclass parameter order, so the
        // constructor passes the slots in the order 4, 2, 1, 3.
        VIEW_ID_TO_INDEX.put(R.id.tvDeviceName, 1);
        VIEW_ID_TO_INDEX.put(R.id.spkProgress, 2);
        VIEW_ID_TO_INDEX.put(R.id.tvStatus, 3);
        VIEW_ID_TO_INDEX.put(R.id.btnUpdateFirmware, 4);
    }
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;
    public UpdateFirmwareItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_TO_INDEX));
    }
    private UpdateFirmwareItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observed fields, onFieldChange() below never receives a registered slot.
        super(bindingComponent, root, 0
                , (MaterialFancyButton) bindings[4]
                , (SpinKitView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks the first pass as pending. hasPendingBindings() reports true until executeBindings() runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, and no view is written.
            this.mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {

            default:
                return false;

        }
    }

}
