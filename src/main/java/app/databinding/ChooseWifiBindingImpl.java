/*
 * Finds thirteen views of the layout by id, hands them to ChooseWifiBinding and keeps the root
 * ConstraintLayout itself. The static viewIds table maps each view id to a slot in the array that
 * mapBindings returns, and the private constructor casts each slot to its field. A single
 * dirty-flag word tracks whether a rebind is pending: the constructor sets it through
 * invalidateAll, and requestRebind asks ViewDataBinding to schedule executeBindings. Because no
 * variables or expressions are bound, executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import uk.co.deanwild.flowtextview.FlowTextView;

public class ChooseWifiBindingImpl extends ChooseWifiBinding {


    /**
     * Slots 1 to 13 are assigned here and slot 0 is left for the root view, which is why
     * mapBindings is asked for 14 slots.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.adddevicescene_addap_choosewifi_title, 1);
        viewIds.put(R.id.adddevicescene_addap_choosewifi_type, 2);
        viewIds.put(R.id.adddevicescene_addap_choosewifi_layout_1, 3);
        viewIds.put(R.id.adddevicescene_addap_choosewifi_connect_wifiname_info_layout_1, 4);
        viewIds.put(R.id.registerscene_login_login_btn_layout_1, 5);
        viewIds.put(R.id.adddevicescene_addap_choosewifi_description_layout_1, 6);
        viewIds.put(R.id.adddevicescene_addap_choosewifi_layout_2, 7);
        viewIds.put(R.id.adddevicescene_addap_choosewifi_connect_wifiname_info_layout_2, 8);
        viewIds.put(R.id.adddevicescene_addap_choosewifi_description_layout_2, 9);
        viewIds.put(R.id.registerscene_login_login_btn_layout_2, 10);
        viewIds.put(R.id.adddevicescene_addap_choosewifi_layout_3, 11);
        viewIds.put(R.id.adddevicescene_addap_choosewifi_connect_wifiname_info_layout_3, 12);
        viewIds.put(R.id.adddevicescene_addap_choosewifi_description_layout_3, 13);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ChooseWifiBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 14-entry array indexed by the
        // slot numbers in viewIds. Passing null for the include table means no included layouts
        // are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIds));
    }
    private ChooseWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match viewIds. For example, the first argument, bindings[4], is the
        // view with id ..._connect_wifiname_info_layout_1 and becomes wifiName1Text, while
        // bindings[3] (..._layout_1) becomes layout1. A localFieldCount of 0 means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (FlowTextView) bindings[6]
            , (FlowTextView) bindings[9]
            , (FlowTextView) bindings[13]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (MaterialFancyButton) bindings[5]
            , (MaterialFancyButton) bindings[10]
            );
        // Slot 0 holds the root, cast here to ConstraintLayout. A layout whose root has another
        // class would throw ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after its slot has been read. setRootTag then attaches this
        // binding to the root so later lookups from that view return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, once every view is wired, so the queued rebind sees a complete binding.
        invalidateAll();
    }

    /**
     * Writes the flag under the same lock that hasPendingBindings and executeBindings take, then
     * requests the rebind outside the lock. The single bit 0x1 is the only flag this binding uses.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or any invalidateAll until executeBindings zeroes the
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No binding variables exist, so nothing is stored. Any id and value, including null,
        // gives true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flag. No view is written, so the views keep whatever the layout or
        // other code set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
