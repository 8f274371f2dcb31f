/*
 * Binds a device-count form layout. It finds a group Spinner, a count CustomEditText and a connect
 * button, passes them to ButtonFormBinding and keeps the root LinearLayout. The public constructor
 * runs mapBindings and then the private constructor, whose final invalidateAll marks the binding
 * dirty and requests a rebind. dirtyFlags is read and written only inside synchronized blocks and
 * drops to 0 once executeBindings runs; the layout has no bound expressions, so nothing else
 * happens there.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class DeviceCountBinding extends ButtonFormBinding {
  /**
   * spinnerGroup, edtDeviceCount and btnConnect take slots 1, 2 and 3; slot 0 is the root.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.spinnerGroup, 1);
    viewIdMap.put(R.id.edtDeviceCount, 2);
    viewIdMap.put(R.id.btnConnect, 3);
  }

  public DeviceCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root plus the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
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

  private DeviceCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Slot 3 (btnConnect) is cast to MaterialFancyButton, 2 (edtDeviceCount) to CustomEditText and
    // 1 (spinnerGroup) to Spinner; a view of another type under these ids would throw
    // ClassCastException here.
    super(bindingComponent, root, 0,
        	(MaterialFancyButton) bindings[3],
        	(CustomEditText) bindings[2],
        	(Spinner) bindings[1]);
    // The root is kept in its own field because the superclass constructor receives only the three
    // child views.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
