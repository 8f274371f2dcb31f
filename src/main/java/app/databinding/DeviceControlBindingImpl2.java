/*
 * Concrete binding for the device control layout. It locates eight views plus the root with
 * mapBindings, casts each slot to the type DeviceControlBinding2 declares and keeps the root
 * RelativeLayout. Construction ends with invalidateAll, which sets the lock-guarded dirtyFlags and
 * asks the base class for a rebind. executeBindings later clears the flag, and hasPendingBindings
 * reports true until then; no variables or observable fields feed the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class DeviceControlBindingImpl2 extends DeviceControlBinding2 {
  /**
   * Assigns slots 1 to 8 to the eight view ids; slot 0 is reserved for the root.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Initialised to -1 so hasPendingBindings returns true even before the constructor's
   * invalidateAll runs.
   */
  private long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.btnBack, 1);
    viewIdMap.put(R.id.tvDeviceName, 2);
    viewIdMap.put(R.id.btnMoreOption, 3);
    viewIdMap.put(R.id.layoutControl, 4);
    viewIdMap.put(R.id.btnClose, 5);
    viewIdMap.put(R.id.btnPause, 6);
    viewIdMap.put(R.id.btnOpen, 7);
    viewIdMap.put(R.id.layoutDisconnect, 8);
  }

  public DeviceControlBindingImpl2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: the root at 0 plus eight mapped views at 1 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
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
    // Reads the flag under the same lock that invalidateAll and executeBindings use to write it,
    // so a value set on another thread is seen.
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

  private DeviceControlBindingImpl2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot to field: 1 btnBack, 5 btnClose, 3 btnMoreOption, 7 btnOpen, 6 btnPause, 4
    // controlLayout, 8 disconnectLayout, 2 deviceNameText, as the id map assigns them.
    super(bindingComponent, root, 0,
        	(ImageView) bindings[1],
        	(ImageView) bindings[5],
        	(ImageView) bindings[3],
        	(ImageView) bindings[7],
        	(ImageView) bindings[6],
        	(LinearLayout) bindings[4],
        	(LinearLayout) bindings[8],
        	(TextView) bindings[2]);
    // Slot 0 is the root view; its tag is cleared before setRootTag stores this binding on it.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called after every field is assigned, because it triggers requestRebind on a fully built
    // object.
    invalidateAll();
  }
}
