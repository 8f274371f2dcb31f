/*
 * Binds a ConstraintLayout holding a close button, a list and a save button to ButtonListBinding.
 * mapBindings resolves the three ids into four slots, and the constructor forwards the close
 * button, the save button and the list, in that order. A one-bit dirty flag records whether
 * executeBindings still has to run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class SceneListBindingImpl extends ButtonListBinding {
  private static final SparseIntArray sViewIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  static {
    sViewIds.put(R.id.btnClose, 1);
    sViewIds.put(R.id.rvData, 2);
    sViewIds.put(R.id.btnSave, 3);
  }

  public SceneListBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Four slots hold the root plus btnClose, rvData and btnSave.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
  }

  private SceneListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The save button (slot 3) is passed before the list (slot 2). The view found for btnSave must
    // be a MaterialFancyButton for this cast to hold.
    super(bindingComponent, root, 0, (ImageButton) bindings[1], (MaterialFancyButton) bindings[3], (RecyclerView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // 1 is the only bit in use, so assigning it sets the whole dirty state.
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
    // Keeps no value and returns true for every id.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The reset alone completes a rebind, because no view depends on data.
      mDirtyFlags = 0;
    }
  }
}
