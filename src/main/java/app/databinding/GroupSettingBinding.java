/*
 * Binds the group settings dialog, the one layout here with expressions: three MutableLiveData
 * strings held by the ConfirmDialogBinding superclass are written into three text views. Each
 * setter registers its LiveData in a local field slot, stores it, ORs a dirty bit and requests a
 * rebind. Later LiveData changes come back through onFieldChange, which ORs the same bit.
 * executeBindings() snapshots and clears the bits under the lock, then reads and sets only the
 * texts whose own bit or the full-rebind bit 0x10 is set. setVariable routes the four variable ids
 * to their setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class GroupSettingBinding extends ConfirmDialogBinding {

    private static final SparseIntArray viewIdMap;

    static {
        // Slots 4 to 13 are plain id lookups. Slots 1 to 3 hold the text views that carry
        // expressions and slot 0 the root; mapBindings finds these through their view tags, not
        // this map.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.torronex.lifi_home.R.id.btnClose, 4);
        viewIdMap.put(com.torronex.lifi_home.R.id.ivAvatarGroup, 5);
        viewIdMap.put(com.torronex.lifi_home.R.id.btnChangeImage, 6);
        viewIdMap.put(com.torronex.lifi_home.R.id.btnEditGroupName, 7);
        viewIdMap.put(com.torronex.lifi_home.R.id.tvTitleUpdateFirmware, 8);
        viewIdMap.put(com.torronex.lifi_home.R.id.btnCheckUpdate, 9);
        viewIdMap.put(com.torronex.lifi_home.R.id.btnChangeLocation, 10);
        viewIdMap.put(com.torronex.lifi_home.R.id.groupscene_setting_textView35, 11);
        viewIdMap.put(com.torronex.lifi_home.R.id.btnDeleteGroup, 12);
        viewIdMap.put(com.torronex.lifi_home.R.id.loading, 13);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public GroupSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root, three tagged text views and the ten ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private GroupSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observed-field slots 0 to 3, matching the four cases in onFieldChange.
        // The setters register into slots 1, 2 and 3.
        super(bindingComponent, root, 4
                , (MaterialFancyButton) bindings[6]
                , (Button) bindings[10]
                , (Button) bindings[9]
                , (ImageView) bindings[4]
                , (MaterialFancyButton) bindings[12]
                , (ImageButton) bindings[7]
                , (TextView) bindings[11]
                , (ImageView) bindings[5]
                , (ProgressBar) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These three text views were located by their tags, which are cleared once the fields
        // hold the views.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.negativeLabelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // 0x1..0x8 belong to the observed LiveData fields, 0x10 marks the whole layout dirty
        synchronized(this) {
            dirtyFlags = 16L;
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
        long dirtyFlagsLocal;
        synchronized(this) {
            // Copying and zeroing under the lock means a change during this pass sets a fresh bit
            // and schedules another pass instead of being lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Reading the fields into locals gives one fixed set of LiveData for this pass, even if a
        // setter replaces one meanwhile.
        androidx.lifecycle.MutableLiveData<java.lang.String> message = mMessage;
        androidx.lifecycle.MutableLiveData<java.lang.String> title = mTitle;
        androidx.lifecycle.MutableLiveData<java.lang.String> positiveLabel = mPositiveLabel;
        java.lang.String messageGet = null;
        java.lang.String titleGet = null;
        java.lang.String positiveLabelGet = null;

        // 0x12 is the full-rebind bit 0x10 plus bit 0x2, so the value is read after invalidateAll()
        // or setMessage. A null LiveData leaves it null.
        if ((dirtyFlagsLocal & 0x12L) != 0) {
            if (message != null) {
                messageGet = message.getValue();
            }
        }
        // 0x14 = 0x10 | 0x4, set by invalidateAll() or setTitle.
        if ((dirtyFlagsLocal & 0x14L) != 0) {
            if (title != null) {
                titleGet = title.getValue();
            }
        }
        // 0x18 = 0x10 | 0x8, set by invalidateAll() or setPositiveLabel.
        if ((dirtyFlagsLocal & 0x18L) != 0) {
            if (positiveLabel != null) {
                positiveLabelGet = positiveLabel.getValue();
            }
        }
        // A view is set only when its bit is set. After setTitle alone (dirty 0x4), only
        // subtitleView is rewritten and the other texts keep their values.
        if ((dirtyFlagsLocal & 0x12L) != 0) {
            // The message value goes to titleView. A null LiveData or an unset value is passed on
            // as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, messageGet);
        }
        if ((dirtyFlagsLocal & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, titleGet);
        }
        if ((dirtyFlagsLocal & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeLabelView, positiveLabelGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Ids not listed fall to the else branch and return false. A value that is not a
        // MutableLiveData throws ClassCastException at its cast.
        if (com.torronex.lifi_home.BR.message == variableId) {
            setMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (com.torronex.lifi_home.BR.title == variableId) {
            setTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (com.torronex.lifi_home.BR.positiveLabel == variableId) {
            setPositiveLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (com.torronex.lifi_home.BR.negativeLabel == variableId) {
            setNegativeLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id n is the slot a setter registered, and its handler sets bit 1 << n. For
        // example, slot 2, the title LiveData, sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onExtraChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onDetailChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onExtraChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Extra, int fieldId) {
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
    /**
     * Reached for slot 1, the message LiveData. Bit 0x2 is what executeBindings tests with 0x12
     * before updating titleView.
     */
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Reached for slot 2, the title LiveData; bit 0x4 makes the next pass refresh subtitleView.
     */
    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Reached for slot 3, the positive-label LiveData; bit 0x8 makes the next pass refresh
     * negativeLabelView.
     */
    private boolean onDetailChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Detail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMessage(androidx.lifecycle.MutableLiveData<java.lang.String> Message) {
        // Registers the new LiveData in slot 1 in place of any earlier one, so its later changes
        // arrive as onFieldChange(1, …). Passing null drops the registration, and the next pass
        // writes null to titleView.
        updateLiveDataRegistration(1, Message);
        this.mMessage = Message;
        synchronized(this) {
            // ORs rather than assigns, so bits already pending from other setters survive until
            // the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        // Requests a single pass that handles every bit set by the time it runs.
        super.requestRebind();
    }
    @Override
    public void setTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title) {
        updateLiveDataRegistration(2, Title);
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 matches the 0x14 test in executeBindings, which sets subtitleView from this
            // title.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setPositiveLabel(androidx.lifecycle.MutableLiveData<java.lang.String> PositiveLabel) {
        updateLiveDataRegistration(3, PositiveLabel);
        this.mPositiveLabel = PositiveLabel;
        synchronized(this) {
            // Bit 0x8 matches the 0x18 test, which sets negativeLabelView from this positive
            // label.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setNegativeLabel(androidx.lifecycle.MutableLiveData<java.lang.String> NegativeLabel) {
        // Only stored; no view is bound to it
        this.mNegativeLabel = NegativeLabel;
    }
}
