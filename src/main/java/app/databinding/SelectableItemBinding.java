/*
 * Binds a selectable list item with a name TextView and a check ImageView. It passes both to
 * IconLabelBinding and keeps the root LinearLayout. The public constructor maps three slots, and
 * the private constructor casts them, tags the root and calls invalidateAll. A synchronized
 * dirtyFlags value tracks the pending rebind, and executeBindings clears it without updating any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class SelectableItemBinding extends IconLabelBinding {
  /**
   * tvName takes slot 1 and ivCheck slot 2, the reverse of IconItemBinding's slots for the same
   * superclass.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.tvName, 1);
    viewIdMap.put(R.id.ivCheck, 2);
  }

  public SelectableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 3: the root plus the two mapped ids.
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

  private SelectableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // The ImageView from slot 2 (ivCheck) goes first and the TextView from slot 1 (tvName) second,
    // the same ImageView-then-TextView order IconItemBinding uses for this superclass.
    super(bindingComponent, root, 0,
        	(ImageView) bindings[2],
        	(TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
