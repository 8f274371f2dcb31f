/*
 * Binds a GPS prompt dialog whose two buttons are found by id and passed to
 * BluetoothDialogBinding, with no variables and no observed data. The public constructor fills a
 * three-slot array, with the LinearLayoutCompat root in slot 0. The private constructor hands
 * slots 1 and 2 on, clears the root's tag, attaches the binding to the root and calls
 * invalidateAll(). hasPendingBindings() is then true until the first scheduled executeBindings()
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class GpsPromptDialogBinding extends BluetoothDialogBinding {

    private static final SparseIntArray VIEW_ID_TO_INDEX;
    static {
        VIEW_ID_TO_INDEX = new SparseIntArray();
        // btnClose goes to slot 1 and btnTurnOn to slot 2, and the constructor relies on this
        // order when casting.
        VIEW_ID_TO_INDEX.put(R.id.btnClose, 1);
        VIEW_ID_TO_INDEX.put(R.id.btnTurnOn, 2);
    }
    private final LinearLayoutCompat rootLayout;
    private long mDirtyFlags = -1;
    public GpsPromptDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_ID_TO_INDEX));
    }
    private GpsPromptDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, matching onFieldChange(), which handles none.
        super(bindingComponent, root, 0
                , (MaterialFancyButton) bindings[1]
                , (MaterialFancyButton) bindings[2]
        );
        // Slot 0 holds the root, so a layout whose root is not a LinearLayoutCompat fails this
        // cast with ClassCastException.
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks a pending pass. executeBindings() clears it without updating any view.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
        // Every variable id is reported as set, and nothing is stored.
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
