/*
 * Binds the settings screen. Two LiveData<String> values are written into two TextViews, and the
 * other views are only passed to InfoPanelBinding2. setFirstLabel() and setFourthLabel() store and
 * register their LiveData, set a dirty bit and request a rebind, and a change in a registered
 * LiveData reaches onFieldChange(), which sets that slot's bit. executeBindings() copies and
 * clears the bits under the lock and rewrites only the texts whose masks match; invalidateAll()
 * sets bit 16, which both masks include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torronex.lifi_home.R;

public class SettingsFragmentBinding extends InfoPanelBinding2 {

    private static final SparseIntArray VIEW_ID_TO_INDEX;

    static {
        VIEW_ID_TO_INDEX = new SparseIntArray();

        // Slot 0 is the root, and slots 1 and 2 have no id here: they are the two TextViews whose
        // tags the constructor clears and whose text executeBindings() sets.
        VIEW_ID_TO_INDEX.put(R.id.layoutUserInfo, 3);
        VIEW_ID_TO_INDEX.put(R.id.imageView15_user, 4);
        VIEW_ID_TO_INDEX.put(R.id.tvAppVersion, 5);
        VIEW_ID_TO_INDEX.put(R.id.imageView16_user, 6);
        VIEW_ID_TO_INDEX.put(R.id.layoutUpdateFirmware, 7);
        VIEW_ID_TO_INDEX.put(R.id.layoutNotification, 8);
        VIEW_ID_TO_INDEX.put(R.id.layoutHelp, 9);
        VIEW_ID_TO_INDEX.put(R.id.layoutResource, 10);
        VIEW_ID_TO_INDEX.put(R.id.layoutNews, 11);
        VIEW_ID_TO_INDEX.put(R.id.fenviren_setting_textView14_news, 12);
        VIEW_ID_TO_INDEX.put(R.id.imageView16_news, 13);
        VIEW_ID_TO_INDEX.put(R.id.layoutDiscovery, 14);
        VIEW_ID_TO_INDEX.put(R.id.layoutAdvanced, 15);
        VIEW_ID_TO_INDEX.put(R.id.layoutLegal, 16);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public SettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // There are 17 slots: 0 for the root, 1 and 2 for the bound texts, and 3 to 16 for the ids
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEW_ID_TO_INDEX));
    }

    private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, and many share a type, so a swapped index still compiles but
        // wires the wrong view. The 4 is the number of observed fields that onFieldChange() handles.
        super(bindingComponent, root, 4, (TextView) bindings[12], (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[4],
                (ImageView) bindings[13], (ImageView) bindings[6], (LinearLayout) bindings[15], (LinearLayout) bindings[14], (LinearLayout) bindings[9],
                (LinearLayout) bindings[16], (LinearLayout) bindings[11], (LinearLayout) bindings[8], (LinearLayout) bindings[10],
                (LinearLayout) bindings[7], (LinearLayout) bindings[3], (TextView) bindings[5]);

        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Runs for observed slot 0 and accepts only fieldId 0, setting bit 1, which mask 17 picks up.
     * Any other fieldId returns false and leaves the flags unchanged.
     */
    private boolean onChangeStatusSource(MutableLiveData<String> observable, int index) {
        if (index != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 sets bit 2. Neither mask 17 nor mask 20 includes bit 2, so this marks a pass pending
     * without changing any text.
     */
    private boolean onChangeVersionSource(MutableLiveData<String> observable, int index) {
        if (index != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 2 sets bit 4, which mask 20 picks up to refresh thirdText.
     */
    private boolean onChangeUserNameSource(MutableLiveData<String> observable, int index) {
        if (index != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 3 sets bit 8, which neither view mask includes.
     */
    private boolean onChangeNewsSource(MutableLiveData<String> observable, int index) {
        if (index != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void setFirstLabel(MutableLiveData<String> firstLabel) {
        // Observed slot 2 is routed to case 2 in onFieldChange(), which sets bit 4, the same bit set here.
        updateLiveDataRegistration(2, firstLabel);
        // The LiveData is stored in secondLabel, the field executeBindings() reads for thirdText.
        this.secondLabel = firstLabel;
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        // The rebind runs executeBindings(), where 4 & 20 = 4, so thirdText takes the new
        // LiveData's value.
        super.requestRebind();
    }


    @Override
    public void setSecondLabel(MutableLiveData<String> secondLabel) {
        // Only stores the LiveData in fourthLabel: no slot is registered, no dirty bit is set and
        // no rebind is requested.
        this.fourthLabel = secondLabel;
    }


    @Override
    public void setThirdLabel(MutableLiveData<String> thirdLabel) {
        // Likewise only stores the value in thirdLabel, which executeBindings() never reads.
        this.thirdLabel = thirdLabel;
    }


    @Override
    public void setFourthLabel(MutableLiveData<String> fourthLabel) {
        // Observed slot 0 is routed to case 0 in onFieldChange(), which sets bit 1, the same bit set here.
        updateLiveDataRegistration(0, fourthLabel);
        // Stored in firstLabel, which executeBindings() reads for secondText; since 1 & 17 = 1,
        // the next pass sets that text.
        this.firstLabel = fourthLabel;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 lies outside the four slot bits but inside both masks: 16 & 17 = 16 and 16 &
            // 20 = 16, so a full pass rewrites both texts.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    // Field Bind
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Compares against the BR ids in turn, and an unmatched id returns false. A value that is
        // not a MutableLiveData throws ClassCastException in the cast.
        if (com.torronex.lifi_home.BR.firstLabel == variableId) {
            setFirstLabel((MutableLiveData<String>) variable);
        }
        else if (com.torronex.lifi_home.BR.secondLabel == variableId) {
            setSecondLabel((MutableLiveData<String>) variable);
        }
        else if (com.torronex.lifi_home.BR.thirdLabel == variableId) {
            setThirdLabel((MutableLiveData<String>) variable);
        }
        else if (com.torronex.lifi_home.BR.fourthLabel == variableId) {
            setFourthLabel((MutableLiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration(); the setters register
        // only slots 0 and 2.
        switch (localFieldId) {
            case 0:
                return onChangeStatusSource((MutableLiveData<String>) observable, fieldId);
            case 1:
                return onChangeVersionSource((MutableLiveData<String>) observable, fieldId);
            case 2:
                return onChangeUserNameSource((MutableLiveData<String>) observable, fieldId);
            case 3:
                return onChangeNewsSource((MutableLiveData<String>) observable, fieldId);
            default:
                return false;
        }
    }


    // View Bind
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change arriving during this pass
            // sets fresh bits instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0;
        }

        String firstLabelValue = null;
        String secondLabelValue = null;

        LiveData<String> firstLabel = this.firstLabel;
        LiveData<String> secondLabel = this.secondLabel;

        // Mask 17 is bits 1 and 16, meaning a slot-0 change or a full invalidate. For example,
        // flags 1 give 1 & 17 = 1 but 1 & 20 = 0, so only secondText is rewritten.
        if ((dirtyFlags & 17) != 0) {
            if (firstLabel != null) {
                firstLabelValue = firstLabel.getValue();
            }
        }
        // Mask 20 is bits 4 and 16, meaning a slot-2 change or a full invalidate.
        if ((dirtyFlags & 20) != 0) {
            if (secondLabel != null) {
                secondLabelValue = secondLabel.getValue();
            }
        }

        if ((dirtyFlags & 17) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, firstLabelValue);
        }

        if ((dirtyFlags & 20) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, secondLabelValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true for any set bit, including bits 2 and 8, which no text write depends on.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
}
