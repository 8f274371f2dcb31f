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
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

/**
 * Binds a collapsible device group with a nested list of children. There are no variables, so a
 * rebind has nothing to write.
 */
public class DeviceGroupBinding extends ItemListBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers here must agree with the bindings indices in the private constructor. Slot 0 is
    // the root layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvGroupName, 1);
    sViewsWithIds.put(R.id.ivCollapse, 2);
    sViewsWithIds.put(R.id.cbSelected, 3);
    sViewsWithIds.put(R.id.rvDeviceChild, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public DeviceGroupBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus four ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private DeviceGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base class parameter order, not slot order. Slot 3, cbSelected, is
    // passed first as an ImageView.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2],
        (RecyclerView) bindings[4], (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves only the invalidate-all bit, 0x1, set until the first pass clears it.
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
      // The flags are cleared under the same lock used by invalidateAll() and hasPendingBindings.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
