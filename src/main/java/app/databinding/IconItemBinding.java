/*
 * Binds an icon-and-name item layout. It passes the ImageView and TextView to IconLabelBinding and
 * keeps the root RelativeLayout. The public constructor runs mapBindings over three slots, and the
 * private constructor casts them, tags the root and schedules a rebind. dirtyFlags, guarded by the
 * instance lock, stays nonzero from construction until executeBindings clears it; no variables or
 * observable fields are bound, so rebinding writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class IconItemBinding extends IconLabelBinding {
  /**
   * ivIcon takes slot 1 and tvName slot 2; slot 0 holds the root.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * All bits set until invalidateAll replaces the value with 1; only executeBindings brings it to
   * 0.
   */
  private long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.ivIcon, 1);
    viewIdMap.put(R.id.tvName, 2);
  }

  public IconItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 3 is the root at slot 0 plus ivIcon at 1 and tvName at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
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

  private IconItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Local field count 0, so onFieldChange has nothing to react to and returns false. The casts
    // fail with ClassCastException if either id refers to a different widget type.
    super(bindingComponent, root, 0,
        	(ImageView) bindings[1],
        	(TextView) bindings[2]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers this binding on the root view after the root's own tag is cleared. invalidateAll()
    // follows once all fields are set.
    setRootTag(root);
    invalidateAll();
  }
}
