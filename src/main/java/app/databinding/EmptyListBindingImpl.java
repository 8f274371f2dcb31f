/*
 * Binds a RelativeLayout holding a RecyclerView and a no-data text to RecyclerTextBinding. The
 * public constructor looks up both views once through mapBindings. The only state is a dirty flag:
 * invalidateAll sets it to 1, executeBindings resets it to 0, and hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

public class EmptyListBindingImpl extends RecyclerTextBinding {
  private static final SparseIntArray sViewIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final RelativeLayout rootLayout;

  static {
    sViewIds.put(R.id.rvData, 1);
    sViewIds.put(R.id.tvNoData, 2);
  }

  public EmptyListBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The slot count of 3 must stay above the highest slot, 2, or the lookup would write past the
    // end of the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
  }

  private EmptyListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Every read and write of this long takes the object's lock. A plain long write is not
      // atomic in Java, so without the lock another thread could see half an update.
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
    // Ignores the variable and reports success for any id.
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
      mDirtyFlags = 0;
    }
  }
}
