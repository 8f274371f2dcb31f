/*
 * Binds a device detail screen to GridItemBinding: a toolbar, back and more-option buttons, the
 * device name, one button row with edit and check icons, and a save button. Unlike the simpler
 * bindings, it registers one observable local field. onFieldChange sends a change on local field 0
 * to onDataChanged, which sets dirty bit 0x1. invalidateAll sets bit 0x2 instead, executeBindings
 * clears all bits, and hasPendingBindings reports true while any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.lifi_home.R;

public class DeviceDetailBindingImpl extends GridItemBinding {
  private static final SparseIntArray sViewIds = new SparseIntArray();

  /**
   * Bit 0x1 marks a change in the observed LiveData, and bit 0x2 marks a full invalidation.
   */
  private long mDirtyFlags = -1L;

  private final RelativeLayout rootLayout;

  static {
    sViewIds.put(R.id.layoutToolbar, 1);
    sViewIds.put(R.id.btnBack, 2);
    sViewIds.put(R.id.tvDeviceName, 3);
    sViewIds.put(R.id.btnMoreOption, 4);
    sViewIds.put(R.id.layoutButton1, 5);
    sViewIds.put(R.id.tvButton1, 6);
    sViewIds.put(R.id.btnEditNameButton1, 7);
    sViewIds.put(R.id.btnCheckButton1, 8);
    sViewIds.put(R.id.btnSave, 9);
  }

  public DeviceDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Ten slots hold the root plus the nine mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
  }

  private DeviceDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 reserves local field 0 for the LiveData that onFieldChange
    // handles.
    super(bindingComponent, root, 1, (ImageView) bindings[2], (ImageView) bindings[8], (ImageView) bindings[7], (ImageView) bindings[4], (TextView) bindings[9], (LinearLayout) bindings[5], (LinearLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[3]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Assigns the value instead of OR-ing it, so a pending 0x1 bit is replaced by 0x2. Either
      // value is nonzero, so the binding still counts as pending.
      this.mDirtyFlags = 2;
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
    switch (localFieldId) {
      case 0: {
        // Unchecked cast: whatever object sits at local field 0 is treated as a LiveData<String>.
        return onDataChanged((LiveData<String>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onDataChanged(LiveData<String> data, int fieldId) {
    // Only fieldId 0 marks the binding dirty. Any other id returns false, which tells the caller
    // that nothing needs rebinding.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          // OR-ing keeps an earlier 0x2 bit, so a flag of 0x2 becomes 0x3. Returning true asks for
          // a rebind.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clears both bits together, because there are no view expressions to update.
      mDirtyFlags = 0;
    }
  }
}
