/*
 * Binds a ConstraintLayout screen to ImageRecyclerBinding: a close image, an update-all text, a
 * second text and an update list. The constructor fills five slots in one mapBindings pass,
 * forwards the four mapped views in slot order, keeps the root and schedules the first rebind. The
 * rest of the class only sets, clears and tests the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

public class UpdateListBindingImpl extends ImageRecyclerBinding {
  private static final SparseIntArray sViewIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  static {
    sViewIds.put(R.id.btnClose, 1);
    sViewIds.put(R.id.btnUpdateAll, 2);
    sViewIds.put(R.id.common_add_effect_textView19, 3);
    sViewIds.put(R.id.common_update_list, 4);
  }

  public UpdateListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots hold the root plus the four ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
  }

  private UpdateListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and superclass order are the same here, 1 to 4.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Assigned under the lock so that hasPendingBindings never reads a half-written long.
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, so only invalidateAll makes the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resets the flag, and with it the answer of hasPendingBindings, to no pending work.
      mDirtyFlags = 0;
    }
  }
}
