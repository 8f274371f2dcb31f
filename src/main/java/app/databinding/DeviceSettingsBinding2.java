/*
 * Concrete binding for a settings screen with a toolbar, four button rows and a save text. Each
 * row has a layout, a label, an edit-name image and a check image. Views are looked up by id into
 * a 22-slot array and passed to SettingsScreenBaseBinding, while the RelativeLayout root stays
 * here. The binding declares one observable local field, a LiveData<String>, whose change sets bit
 * 0x1, while invalidateAll sets bit 0x2. executeBindings clears both bits, and hasPendingBindings
 * is true while either one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class DeviceSettingsBinding2 extends SettingsScreenBaseBinding  {

    /**
     * Slots run from 1 to 21, with 0 for the root, so mapBindings is given 22. Each button row
     * takes four consecutive slots: layout, label, edit-name image, then check image. Row 1 uses
     * slots 5 to 8 and row 4 uses 17 to 20.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put( R.id.btnBack, 2 );
        VIEW_IDS.put( R.id.tvDeviceName, 3 );
        VIEW_IDS.put( R.id.btnMoreOption, 4 );
        VIEW_IDS.put( R.id.btnEditNameButton1, 7 );
        VIEW_IDS.put( R.id.btnCheckButton1, 8 );
        VIEW_IDS.put( R.id.tvButton1, 6 );
        VIEW_IDS.put( R.id.layoutButton1, 5 );
        VIEW_IDS.put( R.id.btnEditNameButton2, 11 );
        VIEW_IDS.put( R.id.btnCheckButton2, 12 );
        VIEW_IDS.put( R.id.tvButton2, 10 );
        VIEW_IDS.put( R.id.layoutButton2, 9 );
        VIEW_IDS.put( R.id.btnEditNameButton3, 15 );
        VIEW_IDS.put( R.id.btnCheckButton3, 16 );
        VIEW_IDS.put( R.id.tvButton3, 14 );
        VIEW_IDS.put( R.id.layoutButton3, 13 );
        VIEW_IDS.put( R.id.btnEditNameButton4, 19 );
        VIEW_IDS.put( R.id.btnCheckButton4, 20 );
        VIEW_IDS.put( R.id.tvButton4, 18 );
        VIEW_IDS.put( R.id.layoutButton4, 17 );
        VIEW_IDS.put( R.id.btnSave, 21 );
        VIEW_IDS.put( R.id.layoutToolbar, 1 );
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public DeviceSettingsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, VIEW_IDS));
    }

    private DeviceSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        // Slots are passed in the superclass's parameter order, not slot order: back (2), the four
        // check images (8, 12, 16, 20), the four edit images (7, 11, 15, 19), more-option (4),
        // save (21), the four row layouts, the toolbar (1), the four row labels and the device
        // name (3). The 1 is the local field count for the single observable field handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindingMap[2]
                , (android.widget.ImageView) bindingMap[8]
                , (android.widget.ImageView) bindingMap[12]
                , (android.widget.ImageView) bindingMap[16]
                , (android.widget.ImageView) bindingMap[20]
                , (android.widget.ImageView) bindingMap[7]
                , (android.widget.ImageView) bindingMap[11]
                , (android.widget.ImageView) bindingMap[15]
                , (android.widget.ImageView) bindingMap[19]
                , (android.widget.ImageView) bindingMap[4]
                , (android.widget.TextView) bindingMap[21]
                , (android.widget.LinearLayout) bindingMap[5]
                , (android.widget.LinearLayout) bindingMap[9]
                , (android.widget.LinearLayout) bindingMap[13]
                , (android.widget.LinearLayout) bindingMap[17]
                , (android.widget.LinearLayout) bindingMap[1]
                , (android.widget.TextView) bindingMap[6]
                , (android.widget.TextView) bindingMap[10]
                , (android.widget.TextView) bindingMap[14]
                , (android.widget.TextView) bindingMap[18]
                , (android.widget.TextView) bindingMap[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindingMap[0];
        this.rootLayout.setTag( null );
        setRootTag(root);
        // Field initializers run after super returns, so the all-ones start value is already set
        // here. invalidateAll() then replaces it with 0x2 and requests the first rebind.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidation bit, kept apart from 0x1 so that a data change and a
            // full invalidation set different bits; either one makes hasPendingBindings return
            // true.
            mDirtyFlags = 0x2L;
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
        // Accepts any variable id and value without storing them and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _data, int _sourceId) {
        boolean retVal = false;
        switch (localFieldId) {
            case 0 :
                retVal = onChangeData((androidx.lifecycle.LiveData<java.lang.String>) _data, _sourceId);
                break;
        }
        return retVal;
    }
    /**
     * Only callback id 0 marks bit 0x1 dirty and returns true, which lets the caller request a
     * rebind. Other ids leave the flags untouched and return false.
     */
    private boolean onChangeData(androidx.lifecycle.LiveData<java.lang.String> data, int callbackId) {
        switch (callbackId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
