/*
 * Pushes four LiveData values (brightness, saturation, power and hue) into one ColorPicker view.
 * Each setter registers its LiveData in a fixed observer slot, sets one dirty bit and requests a
 * rebind. When a registered LiveData emits, onFieldChange() routes the slot number to a handler
 * that sets the same bit. executeBindings() snapshots and clears the bits, reads only the values
 * whose bits are set (or all four when invalidateAll()'s 0x10 is set), unboxes them and calls the
 * matching ColorPicker setters. The bit map is 0x1 brightness/V (slot 0), 0x2 saturation/S (slot
 * 1), 0x4 power (slot 2), 0x8 hue/H (slot 3) and 0x10 full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.app.ui.common.view.ColorPicker;

public class HsvPickerBinding extends ColorPickerLiveDataBinding {

    /**
     * With a null map, mapBindings looks up no view by id. The ColorPicker still has to end up in
     * slot 1 for the cast constructor.
     */
    private static final SparseIntArray viewIdMap = null;

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1L so hasPendingBindings() stays true until the constructor's invalidateAll()
     * replaces it with 0x10.
     */
    private long dirtyFlags = -1L;

    public HsvPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    /**
     * The second parameter receives onFieldChange()'s fieldId. Only fieldId 0 marks hue dirty; any
     * other value returns false and leaves the flags alone.
     */
    private boolean onHueChanged(LiveData<Float> data, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8;
            return true;
        }
    }

    /**
     * The same pattern as the hue handler, but it sets bit 0x4, which executeBindings() tests with
     * the 0x14 mask before calling setPowerOnColorPicker.
     */
    private boolean onPowerOnChanged(LiveData<Boolean> data, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4;
            return true;
        }
    }

    /**
     * Sets bit 0x2. Example: a saturation emission arrives as onFieldChange(1, data, 0), lands
     * here, and the next pass calls setS.
     */
    private boolean onSaturationChanged(LiveData<Float> data, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2;
            return true;
        }
    }

    /**
     * Despite its name, this handles slot 0, which is brightness. Bit 0x1 drives ColorPicker.setV.
     */
    private boolean onValueChanged(LiveData<Float> data, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1;
            return true;
        }
    }

    /**
     * Each setter follows the same order: register the new LiveData in its slot, store it in the
     * field, mark its bit under the lock, notify property callbacks, then schedule a rebind. The
     * field must be set before the rebind, because executeBindings() reads the field.
     */
    @Override
    public void setHueValue(LiveData<Float> HueValue) {
        // Slot 3 must match case 3 in onFieldChange() and bit 0x8 in onHueChanged and executeBindings().
        updateLiveDataRegistration(3, HueValue);
        this.hueValue = HueValue;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        // Notifies property-change callbacks registered on this binding, using this setter's own
        // property id.
        notifyPropertyChanged(10);
        // Only schedules the rebind. The ColorPicker is updated later, in executeBindings().
        super.requestRebind();
    }

    @Override
    public void setPowerValue(LiveData<Boolean> PowerValue) {
        updateLiveDataRegistration(2, PowerValue);
        this.powerValue = PowerValue;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setSaturationValue(LiveData<Float> SaturationValue) {
        updateLiveDataRegistration(1, SaturationValue);
        this.saturationValue = SaturationValue;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setBrightnessValue(LiveData<Float> BrightnessValue) {
        // Slot 0 pairs with case 0 in onFieldChange() and bit 0x1.
        updateLiveDataRegistration(0, BrightnessValue);
        this.brightnessValue = BrightnessValue;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask in executeBindings() (0x11, 0x12, 0x14, 0x18), so a full rebind pushes all
            // four values even if none changed.
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Matches variableId against the four BR ids and forwards to the typed setter with an
     * unchecked cast. Any other id returns false, and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.torronex.lifi_home.BR.hueValue == variableId) {
            setHueValue((LiveData<Float>) variable);
        }
        else if (com.torronex.lifi_home.BR.powerValue == variableId) {
            setPowerValue((LiveData<Boolean>) variable);
        }
        else if (com.torronex.lifi_home.BR.saturationValue == variableId) {
            setSaturationValue((LiveData<Float>) variable);
        }
        else if (com.torronex.lifi_home.BR.brightnessValue == variableId) {
            setBrightnessValue((LiveData<Float>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots passed to updateLiveDataRegistration. Slot 0 is
        // brightness, even though its handler is onValueChanged. Unknown slots return false.
        switch (localFieldId) {
        case 0 :
            return onValueChanged((LiveData) object, fieldId);
        case 1 :
            return onSaturationChanged((LiveData) object, fieldId);
        case 2 :
            return onPowerOnChanged((LiveData) object, fieldId);
        case 3 :
            return onHueChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A LiveData change that arrives mid-pass
        // sets fresh bits and triggers another pass, instead of being lost when this pass
        // finishes.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // colorPicker
        boolean colorPicker_powerOnColor = false;
        // colorPicker
        float colorPicker_s = 0f;
        // brightnessValue
        LiveData<Float> brightnessValue = this.brightnessValue;
        // colorPicker
        float colorPicker_h = 0f;
        // powerValue
        LiveData<Boolean> powerValue = this.powerValue;
        // colorPicker
        float colorPicker_v = 0f;
        // saturationValue
        LiveData<Float> saturationValue = this.saturationValue;
        // hueValue
        LiveData<Float> hueValue = this.hueValue;
        // brightnessValue?.getValue()
        Float brightnessValueGetValue = null;
        // powerValue?.getValue()
        Boolean powerValueGetValue = null;
        // saturationValue?.getValue()
        Float saturationValueGetValue = null;
        // hueValue?.getValue()
        Float hueValueGetValue = null;

        // Each test pairs one variable's bit with 0x10. Example: flags 0x3 pass the 0x11 and 0x12
        // tests, so V and S are read and pushed. Both 0x3 & 0x14 and 0x3 & 0x18 are 0, so power
        // and hue are skipped.
        if ((dirtyFlags & 0x11) != 0) {


                // If the LiveData itself is null, the value stays null, and safeUnbox turns it
                // into 0f. A null value inside a LiveData is handled the same way.
                if (brightnessValue != null) {
                    // read brightnessValue?.getValue()
                    brightnessValueGetValue = brightnessValue.getValue();
                }


                // unbox the value for ColorPicker.setV(float)
                colorPicker_v = ViewDataBinding.safeUnbox(brightnessValueGetValue);
        }
        if ((dirtyFlags & 0x14) != 0) {


                if (powerValue != null) {
                    // read powerValue?.getValue()
                    powerValueGetValue = powerValue.getValue();
                }


                // unbox the value for ColorPicker.setPowerOnColorPicker(boolean)
                colorPicker_powerOnColor = ViewDataBinding.safeUnbox(powerValueGetValue);
        }
        if ((dirtyFlags & 0x12) != 0) {


                if (saturationValue != null) {
                    // read saturationValue?.getValue()
                    saturationValueGetValue = saturationValue.getValue();
                }


                // unbox the value for ColorPicker.setS(float)
                colorPicker_s = ViewDataBinding.safeUnbox(saturationValueGetValue);
        }
        if ((dirtyFlags & 0x18) != 0) {


                if (hueValue != null) {
                    // read hueValue?.getValue()
                    hueValueGetValue = hueValue.getValue();
                }


                // unbox the value for ColorPicker.setH(float)
                colorPicker_h = ViewDataBinding.safeUnbox(hueValueGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x14) != 0) {

            // The views are updated in this order: power, then H, S and V. Each setter runs only
            // for a bit that was set, with the value unboxed above.
            this.colorPicker.setPowerOnColorPicker(colorPicker_powerOnColor);
        }
        if ((dirtyFlags & 0x18) != 0) {

            this.colorPicker.setH(colorPicker_h);
        }
        if ((dirtyFlags & 0x12) != 0) {

            this.colorPicker.setS(colorPicker_s);
        }
        if ((dirtyFlags & 0x11) != 0) {

            this.colorPicker.setV(colorPicker_v);
        }
    }

    private HsvPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots, which must cover the slots 0..3 used by the
        // setters and onFieldChange().
        super(bindingComponent, root, 4
                ,(ColorPicker) bindings[1]
        );
        // Clears the picker's tag along with the root's. The constructor's invalidateAll() then
        // makes the first pass push all four values.
        this.colorPicker.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
