/*
 * Concrete binding for a row with an icon and a name. Its LinearLayout root is passed up to
 * IconRowBinding instead of being kept in a field of its own. mapBindings fills three slots, the
 * private constructor casts them into the superclass, and invalidateAll requests a first bind pass
 * that only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class ListItemBinding extends IconRowBinding {
  // View ids mapped to their slot in the bindings array
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.ivIcon, 1);
    viewIds.put(R.id.tvName, 2);
  }

  private long dirtyFlags = -1L;

  public ListItemBinding(DataBindingComponent bindingComponent, View rootLayout) {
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private ListItemBinding(DataBindingComponent bindingComponent, View rootLayout,
      Object[] bindings) {
    // Slot 0, the root, goes to the superclass as its LinearLayout argument, placed between the
    // icon (slot 1) and the name (slot 2).
    super(bindingComponent, rootLayout, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
    // The tag is cleared through the inherited contentLayout field, then setRootTag links this
    // binding to the root view.
    this.contentLayout.setTag(null);
    setRootTag(rootLayout);
    invalidateAll();
  }
}
