/*
 * Concrete binding for a dialog with two MaterialFancyButton buttons. The public constructor maps
 * the view tree into a three-slot array. The private constructor passes both buttons to
 * DialogRequireGpsBinding, keeps slot 0 as the LinearLayoutCompat root and calls invalidateAll.
 * invalidateAll, executeBindings and hasPendingBindings share dirtyFlags under the instance lock,
 * and executeBindings only resets that flag, so no view is written during a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class GoSettingDialogBinding extends DialogRequireGpsBinding {

    /**
     * Gives R.id.btnGoSetting slot 1 and R.id.btnClose slot 2 in the array from mapBindings.
     */
    private static final SparseIntArray idIndexMap;


    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.btnGoSetting, 1);
        idIndexMap.put(R.id.btnClose, 2);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() reports dirty until executeBindings() clears it to 0.
     */
    private long dirtyFlags = -1L;
    private final LinearLayoutCompat root;

    public GoSettingDialogBinding(DataBindingComponent component, View view) {
        // Three slots: the root in slot 0 plus the two ids in idIndexMap.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, idIndexMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 is enough to make hasPendingBindings true; requestRebind runs after the
            // lock is released.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int index) {

        return false;

    }

    private GoSettingDialogBinding(DataBindingComponent component, View view, Object[] bindings) {
        // bindings[2] is R.id.btnClose and bindings[1] is R.id.btnGoSetting, so the close button
        // is handed to the superclass first.
        super(component, view, 0, (MaterialFancyButton) bindings[2], (MaterialFancyButton) bindings[1]);
        root = (LinearLayoutCompat) bindings[0];
        // Resets the root's tag before setRootTag stores this binding on the view.
        root.setTag(null);
        setRootTag(view);

        invalidateAll();

    }


}
