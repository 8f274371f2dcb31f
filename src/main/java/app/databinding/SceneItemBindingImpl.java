/*
 * Binds a scene row in a ConstraintLayout to ProgressItemBinding: an icon, the scene name, an
 * action count, a play icon and a loading ProgressBar. One mapBindings pass fills six slots. The
 * constructor casts and forwards the five mapped views and keeps the root for itself.
 * invalidateAll sets the single dirty bit, and executeBindings later clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class SceneItemBindingImpl extends ProgressItemBinding {
  private static final SparseIntArray sViewIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  static {
    sViewIds.put(R.id.ivIcon, 1);
    sViewIds.put(R.id.tvSceneName, 2);
    sViewIds.put(R.id.tvActionCount, 3);
    sViewIds.put(R.id.ivPlay, 4);
    sViewIds.put(R.id.loading, 5);
  }

  public SceneItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots hold the root plus ids 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
  }

  private SceneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views are forwarded as the icon (slot 1), play (4), loading (5), count (3) and name (2),
    // to match the superclass parameters.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[4], (ProgressBar) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules a first rebind as soon as the views are in place.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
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
    // Reports success for any id, null values included.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, so no field change ever schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
