/*
 * Binds a LinearLayout row holding a name text and an on/off switch to SwitchTextBinding.
 * mapBindings fills three slots, and the constructor passes the switch before the text. A one-bit
 * dirty flag, set by invalidateAll and cleared by executeBindings, is what hasPendingBindings
 * reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.kyleduo.switchbutton.SwitchButton;

public class DeviceNameBindingImpl extends SwitchTextBinding {
  private static final SparseIntArray sViewIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  static {
    sViewIds.put(R.id.tvName, 1);
    sViewIds.put(R.id.swOnOff, 2);
  }

  public DeviceNameBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots hold the root at 0, tvName at 1 and swOnOff at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
  }

  private DeviceNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The switch (slot 2) is passed before the text (slot 1) to match the order of the superclass
    // parameters.
    super(bindingComponent, root, 0, (SwitchButton) bindings[2], (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Also runs from the constructor, so a new binding reports pending work until its first
      // executeBindings.
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
    // Returns false for every local field change, so no observable can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
