/*
 * Concrete binding for a RelativeLayout root that holds a RecyclerView and a text view.
 * mapBindings fills three slots (root, list, text), which are cast into the RecyclerTextBinding2
 * constructor, and invalidateAll requests the first rebind. No variables are bound, so dirtyFlags
 * only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

public class DeviceListBinding extends RecyclerTextBinding2 {
  // View ids mapped to their slot in the bindings array
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // The list takes slot 1 and the text view slot 2. These indexes must match the casts in the
    // private constructor, or a ClassCastException is thrown there.
    viewIds.put(R.id.rvData, 1);
    viewIds.put(R.id.tvNoData, 2);
  }

  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public DeviceListBinding(DataBindingComponent bindingComponent, View rootLayout) {
    this(bindingComponent, rootLayout, mapBindings(bindingComponent, rootLayout, 3, null, viewIds));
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
    // Any id returns true, and the variable is discarded because no expression in this binding
    // reads it.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private DeviceListBinding(DataBindingComponent bindingComponent, View rootLayout,
      Object[] bindings) {
    super(bindingComponent, rootLayout, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(rootLayout);
    // Called last, so requestRebind runs only after the root field and tag are set.
    invalidateAll();
  }
}
