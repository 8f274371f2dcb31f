/*
 * Binds a device list item layout with an icon, a name, a status and a time view, handing them to
 * TextImageItemBinding and keeping the root LinearLayout. The public constructor fills a five-slot
 * array with mapBindings, and the private constructor casts the slots, tags the root and calls
 * invalidateAll. The synchronized dirtyFlags value then stays nonzero until executeBindings clears
 * it, which is what hasPendingBindings reports.
 */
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

public class DeviceItemBinding5 extends TextImageItemBinding {
  /**
   * ivIcon, deviceName, tvStatus and tvTime take slots 1 to 4 in that order.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 before construction completes, 1 after invalidateAll, 0 after executeBindings.
   */
  private long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.ivIcon, 1);
    viewIdMap.put(R.id.deviceName, 2);
    viewIdMap.put(R.id.tvStatus, 3);
    viewIdMap.put(R.id.tvTime, 4);
  }

  public DeviceItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root at index 0 and the four mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  private DeviceItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // The superclass receives deviceName (slot 2) first, then ivIcon (1), tvStatus (3) and tvTime
    // (4).
    super(bindingComponent, root, 0,
        	(TextView) bindings[2],
        	(ImageView) bindings[1],
        	(TextView) bindings[3],
        	(TextView) bindings[4]);
    // The root tag is cleared, then setRootTag stores this binding on the root view, and
    // invalidateAll runs last, after every field is set.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
