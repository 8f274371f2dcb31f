/*
 * Binds a FrameLayout whose only mapped child is a RecyclerView to RecyclerBinding. The public
 * constructor runs mapBindings over two slots, passes the list to the superclass and schedules a
 * first rebind. After that, a single dirty flag, cleared by executeBindings, is the only state
 * kept.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

public class ListFrameBindingImpl extends RecyclerBinding {
  private static final SparseIntArray sViewIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final FrameLayout rootLayout;

  static {
    // rvData sits in slot 1. Slot 0 is the FrameLayout root.
    sViewIds.put(R.id.rvData, 1);
  }

  public ListFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
    // A size of 2 is the smallest array that holds slots 0 and 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
  }

  private ListFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    // requestRebind defers executeBindings to a later frame rather than calling it now.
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
    // No observed fields, so every change notification is declined.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only clears the flag, because no view is updated from data.
      mDirtyFlags = 0;
    }
  }
}
