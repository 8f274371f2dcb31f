/*
 * Binds a device card layout. It passes a brightness SeekBar, an online-status ImageView, a name
 * TextView and a SwitchButton to its superclass and keeps the root ConstraintLayout itself. The
 * public constructor collects the views with mapBindings and hands the array to the private
 * constructor, which ends by scheduling a rebind. A lock-guarded dirtyFlags value tracks whether
 * that rebind is still pending; executeBindings resets it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.kyleduo.switchbutton.SwitchButton;

public class DeviceCardBinding2 extends SeekSwitchBinding {
  /**
   * Id-to-slot table read by mapBindings: sbBrightness 1, ivOnlineStatus 2, deviceName 3,
   * swOnOffDevice 4, with the root at slot 0.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Nonzero means a rebind is pending: -1 before construction finishes, 1 after invalidateAll, 0
   * after executeBindings.
   */
  private long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.sbBrightness, 1);
    viewIdMap.put(R.id.ivOnlineStatus, 2);
    viewIdMap.put(R.id.deviceName, 3);
    viewIdMap.put(R.id.swOnOffDevice, 4);
  }

  public DeviceCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus the four mapped views.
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

  private DeviceCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Slot 3 (name) goes first and slot 4 (switch) last, in the order the superclass constructor
    // takes them; a view of another type under these ids would fail the cast with
    // ClassCastException.
    super(bindingComponent, root, 0,
        	(TextView) bindings[3],
        	(ImageView) bindings[2],
        	(SeekBar) bindings[1],
        	(SwitchButton) bindings[4]);
    // Slot 0 is the root view; its tag is cleared and the binding is then stored on the root
    // through setRootTag.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
