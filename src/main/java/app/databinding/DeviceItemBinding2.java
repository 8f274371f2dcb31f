/*
 * Concrete binding for a LinearLayout row with an avatar, a name and an online-status view.
 * mapBindings fills a four-slot array from the view ids, and the private constructor casts the
 * slots into the DeviceCardBaseBinding fields. invalidateAll then schedules one bind pass, which
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class DeviceItemBinding2 extends DeviceCardBaseBinding {
  // View ids mapped to their slot in the bindings array
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slot numbers start at 1 because slot 0 holds the root; three ids plus the root give the size
    // 4 passed to mapBindings.
    viewIds.put(R.id.ivAvatar, 1);
    viewIds.put(R.id.deviceName, 2);
    viewIds.put(R.id.ivOnlineStatus, 3);
  }

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public DeviceItemBinding2(DataBindingComponent bindingComponent, View rootLayout) {
    this(bindingComponent, rootLayout, mapBindings(bindingComponent, rootLayout, 4, null, viewIds));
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
      if (dirtyFlags != 0) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private DeviceItemBinding2(DataBindingComponent bindingComponent, View rootLayout,
      Object[] bindings) {
    // Slots are taken out of order to fit the superclass signature: slot 2 becomes deviceName,
    // slot 1 avatar and slot 3 onlineStatus.
    super(bindingComponent, rootLayout, 0, (TextView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag links this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(rootLayout);
    invalidateAll();
  }
}
