/*
 * Binds a device row inside a LinearLayout to SwitchRowBinding: an avatar, the device name, an
 * online-status icon and an on/off switch. The constructor finds all the views in one mapBindings
 * pass and marks the binding dirty. executeBindings only clears that flag, because no variable or
 * observable field is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.kyleduo.switchbutton.SwitchButton;

public class DeviceItemBindingImpl extends SwitchRowBinding {
  private static final SparseIntArray sViewIds = new SparseIntArray();

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll sets the value to 1.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  static {
    sViewIds.put(R.id.ivAvatar, 1);
    sViewIds.put(R.id.deviceName, 2);
    sViewIds.put(R.id.ivOnlineStatus, 3);
    sViewIds.put(R.id.swOnOffDevice, 4);
  }

  public DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // An array of size 5 covers root slot 0 and slots 1 to 4 from sViewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
  }

  private DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the name first and the images after it, so the slots go in as 2, 1, 3,
    // 4.
    super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3], (SwitchButton) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value means executeBindings has not yet run since the last invalidation.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Accepts every variableId, unknown ones included, without keeping the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is written to the views, so a rebind only resets the flag.
      mDirtyFlags = 0;
    }
  }
}
