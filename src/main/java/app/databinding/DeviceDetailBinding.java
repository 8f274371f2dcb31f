/*
 * Binds eleven views of a layout by id and forwards them, together with the root view, to
 * DeviceDetailBaseBinding. The class keeps no root field of its own. Slot 0 is passed up as a
 * LinearLayout, and the constructor then uses the inherited rootLayout. The dirty flag only marks
 * a pending rebind, and executeBindings clears it without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class DeviceDetailBinding extends DeviceDetailBaseBinding {


    /**
     * Maps eleven ids to slots 1 to 11. mapBindings is asked for 12 so slot 0 stays free for the
     * root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tvTimeStamp, 1);
        viewIds.put(R.id.tvName, 2);
        viewIds.put(R.id.layoutOnOffStatus, 3);
        viewIds.put(R.id.tvOnOff, 4);
        viewIds.put(R.id.layoutChangeColor, 5);
        viewIds.put(R.id.btnColor, 6);
        viewIds.put(R.id.tvChangeColor, 7);
        viewIds.put(R.id.layoutPeriod, 8);
        viewIds.put(R.id.tvPeriod, 9);
        viewIds.put(R.id.progressBar, 10);
        viewIds.put(R.id.switchEnableOrDisable, 11);
    }

    public DeviceDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
    }
    private DeviceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 6
        // (btnColor) comes first and slot 0, the root, is fifth. A view of the wrong class in the
        // layout fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (MaterialFancyButton) bindings[6]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[0]
            , (ProgressBar) bindings[10]
            , (SwitchButton) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            );
        // rootLayout is inherited and never assigned in this class, so the super call has to have
        // set it. If it were null, this line would throw.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first rebind once all views are wired.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        // Only clears the flag. The views receive no values from this class.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
