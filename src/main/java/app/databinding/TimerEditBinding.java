/*
 * Binds the timer-edit form: three CustomEditText fields and a save button, passed to the
 * ThreeInputFormBinding superclass. The constructor casts the mapped slots, clears the root tag,
 * stores this binding on the root and calls invalidateAll(). With no variables or observed fields,
 * the scheduled pass only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class TimerEditBinding extends ThreeInputFormBinding {

    private static final SparseIntArray viewIdMap;

    static {
        // The three inputs take slots 1 to 3 and the button slot 4. The root is slot 0, for five
        // slots in all.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.edtHour, 1);
        viewIdMap.put(R.id.edtMinute, 2);
        viewIdMap.put(R.id.edtSecond, 3);
        viewIdMap.put(R.id.btnSave, 4);
    }

    private final FrameLayout rootLayout;

    private long dirtyFlags = -1;

    public TimerEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private TimerEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The save button in slot 4 goes first, then edtHour, edtMinute and edtSecond in slots 1
        // to 3.
        super(bindingComponent, root, 0
                , (MaterialFancyButton) bindings[4]
                , (CustomEditText) bindings[1]
                , (CustomEditText) bindings[2]
                , (CustomEditText) bindings[3]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the scheduled pass works on a fully built binding.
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
