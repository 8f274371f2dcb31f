/*
 * Binds a row to SwipeRowBinding whose slot 0 view is a SwipeLayout, along with mapped views for a
 * background, a delete button, a group view, a name and an edit button. Unlike the other bindings,
 * this class keeps no root field of its own: slot 0 is handed to the superclass with the other
 * views. A single dirty bit, set by invalidateAll and cleared by executeBindings, is the only
 * state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.torronex.lifi_home.R;

public class SwipeRowBindingImpl extends SwipeRowBinding {
  private static final SparseIntArray sViewIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  static {
    sViewIds.put(R.id.rowBG, 1);
    sViewIds.put(R.id.btnDeleteDevice, 2);
    sViewIds.put(R.id.layoutGroupView, 3);
    sViewIds.put(R.id.tvName, 4);
    sViewIds.put(R.id.btnEditName, 5);
  }

  public SwipeRowBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Six slots hold the root plus five ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
  }

  private SwipeRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The views are forwarded as slots 2, 5, 3, 1, 0, 4. Each cast must match the type of the view
    // actually found in that slot.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (ImageButton) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[1], (SwipeLayout) bindings[0], (TextView) bindings[4]);
    // Clears the tag on the superclass's swipeLayout view before setRootTag links this binding to
    // root.
    this.swipeLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Sets the single dirty bit, then asks for a deferred rebind.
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
    // Returns true whatever the id and value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clears the flag, because there are no view values to write.
      mDirtyFlags = 0;
    }
  }
}
