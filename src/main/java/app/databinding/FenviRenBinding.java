/*
 * Binds the main device-control screen: a toolbar with back, add and more-option buttons and a
 * device spinner, a disconnect panel, a fragment container, and a bubble navigation bar with five
 * toggles. Unlike the plain layouts, it tells the superclass about one observed field. A change to
 * that field reaches onFieldChange with local id 0, and onDataChanged then sets bit 0x1.
 * executeBindings() clears every bit without reading any value or touching any view, so these
 * flags only drive hasPendingBindings and rebind scheduling.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

public class FenviRenBinding extends MainNavBinding {

    private static final SparseIntArray viewIdMap;

    static {
        // Fifteen slots: the root at 0 and these fourteen ids. Nested views such as the spinner
        // inside its container are still mapped directly.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.torronex.lifi_home.R.id.layoutContainer, 1);
        viewIdMap.put(com.torronex.lifi_home.R.id.btnBack, 2);
        viewIdMap.put(com.torronex.lifi_home.R.id.layoutSpinnerDevice, 3);
        viewIdMap.put(com.torronex.lifi_home.R.id.fenviren_nav_device_spinner, 4);
        viewIdMap.put(com.torronex.lifi_home.R.id.btnAdd, 5);
        viewIdMap.put(com.torronex.lifi_home.R.id.btnMoreOption, 6);
        viewIdMap.put(com.torronex.lifi_home.R.id.layoutDisconnect, 7);
        viewIdMap.put(com.torronex.lifi_home.R.id.fragment_fenviren_host_fragment, 8);
        viewIdMap.put(com.torronex.lifi_home.R.id.fenviren_nav_view, 9);
        viewIdMap.put(com.torronex.lifi_home.R.id.btnHSV, 10);
        viewIdMap.put(com.torronex.lifi_home.R.id.btnKTemp, 11);
        viewIdMap.put(com.torronex.lifi_home.R.id.btnEffect, 12);
        viewIdMap.put(com.torronex.lifi_home.R.id.btnMelteTra, 13);
        viewIdMap.put(com.torronex.lifi_home.R.id.btnZone, 14);
    }

    private final ConstraintLayout rootLayout3;

    /**
     * -1 sets both the LiveData bit and the full-rebind bit until invalidateAll() sets 0x2.
     */
    private long dirtyFlags = -1;

    public FenviRenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }

    private FenviRenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count, so the base class keeps one listener slot, numbered
        // 0. That matches the only case in onFieldChange.
        super(bindingComponent, root, 1
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (BubbleToggleView) bindings[13]
                , (BubbleToggleView) bindings[12]
                , (BubbleToggleView) bindings[10]
                , (BubbleToggleView) bindings[11]
                , (ImageView) bindings[6]
                , (BubbleToggleView) bindings[14]
                , (Spinner) bindings[4]
                , (BubbleNavigationConstraintView) bindings[9]
                , (FrameLayout) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[3]
        );
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // 0x1 belongs to the observed LiveData, 0x2 marks the whole layout dirty
        synchronized(this) {
            dirtyFlags = 2L;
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
            // Drops the LiveData bit and the full-rebind bit together; no value is read.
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
        // Any local id other than 0 returns false, so the base class schedules no rebind for it.
        switch (localFieldId) {
            case 0 :
                return onDataChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what a LiveData change reports. For example, a new string posted to it arrives
     * as fieldId 0, turns dirtyFlags from 0 into 0x1, and the true result makes the base class
     * schedule a rebind.
     */
    private boolean onDataChanged(androidx.lifecycle.LiveData<java.lang.String> Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
