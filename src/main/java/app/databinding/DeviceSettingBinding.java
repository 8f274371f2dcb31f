package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.lifi_home.R;

import adapters.TextBindingAdapter;

/**
 * Binds six string LiveData variables to six text views. Each variable owns one dirty bit, from
 * 0x1 to 0x20, and 0x40 forces every text to refresh. The mapping is listed at the end of the
 * class.
 */
public class DeviceSettingBinding extends DeviceSettingsBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 6 are the bound text views, found by their layout tags rather than by id, so this
    // id map starts at 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fenviren_setting_layout_holder, 7);
    sViewsWithIds.put(R.id.btnClose, 8);
    sViewsWithIds.put(R.id.ivAvatar, 9);
    sViewsWithIds.put(R.id.fenviren_setting_edit_name, 10);
    sViewsWithIds.put(R.id.constraintLayout3, 11);
    sViewsWithIds.put(R.id.tvOwnerTitle, 12);
    sViewsWithIds.put(R.id.tvProductTypeTitle, 13);
    sViewsWithIds.put(R.id.tvUpdateFirmwareTitle, 14);
    sViewsWithIds.put(R.id.fenviren_setting_textView30, 15);
    sViewsWithIds.put(R.id.fenviren_setting_update_btn, 16);
    sViewsWithIds.put(R.id.fenviren_setting_location_btn, 17);
    sViewsWithIds.put(R.id.tvLocationTitle, 18);
    sViewsWithIds.put(R.id.layoutDeviceManage, 19);
    sViewsWithIds.put(R.id.btnDeviceManage, 20);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public DeviceSettingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: the root, six bound texts and fourteen views found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }
  private DeviceSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 is the number of observable local fields. It must cover every id passed to
    // updateLiveDataRegistration, 0 to 5.
    super(bindingComponent, root, 6, (ImageView) bindings[8], (Button) bindings[20],
        (ConstraintLayout) bindings[11], (ImageButton) bindings[10], (ConstraintLayout) bindings[7],
        (Button) bindings[17], (TextView) bindings[4], (TextView) bindings[15], (TextView) bindings[1],
        (Button) bindings[16], (TextView) bindings[3], (ImageView) bindings[9], (LinearLayout) bindings[19],
        (TextView) bindings[2], (TextView) bindings[18], (TextView) bindings[12], (TextView) bindings[5],
        (TextView) bindings[13], (TextView) bindings[6], (TextView) bindings[14]
        );
    // The bound views lose their layout tags here, so those tags are free for other use.
    this.textFirst.setTag(null);
    this.textThird.setTag(null);
    this.textFourth.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textFive.setTag(null);
    this.textEight.setTag(null);
    this.textTen.setTag(null);
    setRootTag(root);
    // initial dirty flag values
    invalidateAll();
  }

  /**
   * Sets only the invalidate-all bit, 0x40. Every mask in executeBindings includes it, so the
   * first pass writes all six texts.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x40L;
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
    if (com.torronex.lifi_home.BR.group == variableId) {
      setGroup((androidx.lifecycle.MutableLiveData<String>) variable);
    }
    else if (com.torronex.lifi_home.BR.deviceName == variableId) {
      setDeviceName((androidx.lifecycle.MutableLiveData<String>) variable);
    }
    else if (com.torronex.lifi_home.BR.macAddress == variableId) {
      setMacAddress((androidx.lifecycle.MutableLiveData<String>) variable);
    }
    else if (com.torronex.lifi_home.BR.deviceType == variableId) {
      setDeviceType((androidx.lifecycle.MutableLiveData<String>) variable);
    }
    else if (com.torronex.lifi_home.BR.location == variableId) {
      setLocation((androidx.lifecycle.MutableLiveData<String>) variable);
    }
    else if (com.torronex.lifi_home.BR.version == variableId) {
      setVersion((androidx.lifecycle.MutableLiveData<String>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id selects the handler. Each handler sets the same bit as the setter that
    // registered that id; for example, id 4, from setTitle, sets 0x10. Unknown ids return false.
    switch (localFieldId) {
      case 0:
        return onChangeDeviceName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 1:
        return onChangeUpdateInfo((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 2:
        return onChangeProductType((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 3:
        return onChangeLocationName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 4:
        return onChangeOwnerName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 5:
        return onChangeFirmwareVersion((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDeviceName(androidx.lifecycle.MutableLiveData<String> subtitleLiveData, int fieldId) {
    // A LiveData change arrives with fieldId 0. Any other id leaves the flags untouched and
    // returns false, so no rebind is scheduled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUpdateInfo(androidx.lifecycle.MutableLiveData<String> statusLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProductType(androidx.lifecycle.MutableLiveData<String> labelLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLocationName(androidx.lifecycle.MutableLiveData<String> valueLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeOwnerName(androidx.lifecycle.MutableLiveData<String> titleLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFirmwareVersion(androidx.lifecycle.MutableLiveData<String> descriptionLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setGroup(@Nullable androidx.lifecycle.MutableLiveData<String> titleLiveData) {
    // Registration id 4 must match case 4 in onFieldChange. The call moves observation from the
    // previous LiveData to this one.
    updateLiveDataRegistration(4, titleLiveData);
    this.titleLiveData = titleLiveData;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setDeviceName(@Nullable androidx.lifecycle.MutableLiveData<String> subtitleLiveData) {
    // Id 0 pairs with case 0 and bit 0x1. Changing one of these without the others leaves
    // textFirst stale.
    updateLiveDataRegistration(0, subtitleLiveData);
    this.subtitleLiveData = subtitleLiveData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setMacAddress(@Nullable androidx.lifecycle.MutableLiveData<String> statusLiveData) {
    updateLiveDataRegistration(3, statusLiveData);
    this.statusLiveData = statusLiveData;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setDeviceType(@Nullable androidx.lifecycle.MutableLiveData<String> labelLiveData) {
    updateLiveDataRegistration(5, labelLiveData);
    this.labelLiveData = labelLiveData;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setLocation(@Nullable androidx.lifecycle.MutableLiveData<String> valueLiveData) {
    updateLiveDataRegistration(2, valueLiveData);
    this.valueLiveData = valueLiveData;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setVersion(@Nullable androidx.lifecycle.MutableLiveData<String> descriptionLiveData) {
    updateLiveDataRegistration(1, descriptionLiveData);
    this.descriptionLiveData = descriptionLiveData;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A change that lands during this pass sets
    // new bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each variable is read once into a local, so the null check and getValue() use the same
    // reference.
    LiveData<String> subtitleLiveData = this.subtitleLiveData;
    LiveData<String> statusLiveData = this.statusLiveData;
    LiveData<String> labelLiveData = this.labelLiveData;
    LiveData<String> valueLiveData = this.valueLiveData;
    LiveData<String> titleLiveData = this.titleLiveData;
    LiveData<String> descriptionLiveData = this.descriptionLiveData;

    java.lang.String titleLiveDataGet = null;
    java.lang.String labelLiveDataGet = null;
    java.lang.String subtitleLiveDataGet = null;
    java.lang.String valueLiveDataGet = null;
    java.lang.String statusLiveDataGet = null;
    java.lang.String descriptionLiveDataGet = null;

    // 0x41 is the subtitle bit plus invalidate-all. For example, after setTitle only 0x10 is set,
    // so only the 0x50 checks pass and textFourth alone is rewritten.
    if ((dirtyFlags & 0x41L) != 0) {
        // A null LiveData leaves the value null, and that null is passed to the text adapter.
        if (subtitleLiveData != null) {
          subtitleLiveDataGet = subtitleLiveData.getValue();
        }
    }
    if ((dirtyFlags & 0x42L) != 0) {
        if (descriptionLiveData != null) {
          descriptionLiveDataGet = descriptionLiveData.getValue();
        }
    }
    if ((dirtyFlags & 0x44L) != 0) {
        if (valueLiveData != null) {
          valueLiveDataGet = valueLiveData.getValue();
        }
    }
    if ((dirtyFlags & 0x48L) != 0) {
        if (statusLiveData != null) {
          statusLiveDataGet = statusLiveData.getValue();
        }
    }
    if ((dirtyFlags & 0x50L) != 0) {
        if (titleLiveData != null) {
          titleLiveDataGet = titleLiveData.getValue();
        }
    }
    if ((dirtyFlags & 0x60L) != 0) {
        if (labelLiveData != null) {
          labelLiveDataGet = labelLiveData.getValue();
        }
    }
    // Views are written only after all values are read, each under the same mask used to read its
    // value.
    if ((dirtyFlags & 0x41L) != 0) {
      TextBindingAdapter.setText(this.textFirst, subtitleLiveDataGet);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      TextBindingAdapter.setText(this.textThird, labelLiveDataGet);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      TextBindingAdapter.setText(this.textFourth, titleLiveDataGet);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      TextBindingAdapter.setText(this.textEight, statusLiveDataGet);
    }
    if ((dirtyFlags & 0x42L) != 0) {
      TextBindingAdapter.setText(this.textFive, descriptionLiveDataGet);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      TextBindingAdapter.setText(this.textTen, valueLiveDataGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): subtitleLiveData
      flag 1 (0x2L): descriptionLiveData
      flag 2 (0x4L): valueLiveData
      flag 3 (0x8L): statusLiveData
      flag 4 (0x10L): titleLiveData
      flag 5 (0x20L): labelLiveData
      flag 6 (0x40L): invalidate all
    flag mapping end*/
}
