package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds a device card layout with up to three named switch rows. The layout declares no variables,
 * so there is nothing observable to rebind.
 */
public class DeviceCardBinding extends ItemSwitchBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps layout ids to slots in the bindings array. Slot 0 is the root, so ids start at 1. Each
    // slot must match the index read in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivAvatar, 1);
    sViewsWithIds.put(R.id.deviceName, 2);
    sViewsWithIds.put(R.id.ivOnlineStatus, 3);
    sViewsWithIds.put(R.id.layoutButton1, 4);
    sViewsWithIds.put(R.id.tvButton1Name, 5);
    sViewsWithIds.put(R.id.swButton1, 6);
    sViewsWithIds.put(R.id.layoutButton2, 7);
    sViewsWithIds.put(R.id.tvButton2Name, 8);
    sViewsWithIds.put(R.id.swButton2, 9);
    sViewsWithIds.put(R.id.layoutButton3, 10);
    sViewsWithIds.put(R.id.tvButton3Name, 11);
    sViewsWithIds.put(R.id.swButton3, 12);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public DeviceCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root plus the twelve ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private DeviceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable local fields. Each cast must match the view type in the layout, or inflation
    // fails with ClassCastException.
    super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3],
        (LinearLayout) bindings[4], (LinearLayout) bindings[7], (LinearLayout) bindings[10],
        (SwitchButton) bindings[6], (SwitchButton) bindings[9], (SwitchButton) bindings[12],
        (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has already set every bit. This narrows the flags to the single
    // invalidate-all bit, 0x1, and schedules a pass.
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
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no variables to push, so a pass only clears the flags. hasPendingBindings then
      // returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
