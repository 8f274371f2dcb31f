/*
 * Concrete binding for the share list layout. It locates the title, list, empty text and share
 * button with mapBindings, casts them for ShareListBinding and keeps the root LinearLayout. The
 * private constructor tags the root and calls invalidateAll, which sets the lock-guarded
 * dirtyFlags and requests a rebind. When that rebind runs, executeBindings only resets the flag,
 * so hasPendingBindings turns false without any view being written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

public class ShareListBindingImpl extends ShareListBinding {
  /**
   * tvTitleName 1, rvData 2, tvDataEmpty 3, btnShare 4, with slot 0 left for the root.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1 so the binding counts as pending before construction finishes.
   */
  private long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.tvTitleName, 1);
    viewIdMap.put(R.id.rvData, 2);
    viewIdMap.put(R.id.tvDataEmpty, 3);
    viewIdMap.put(R.id.btnShare, 4);
  }

  public ShareListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus four mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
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

  private ShareListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // btnShare (slot 4) is passed first and tvTitleName (slot 1) last, in the order
    // ShareListBinding declares its parameters; all three TextView casts succeed even if the slots
    // were swapped, so this order must stay in step with the id map.
    super(bindingComponent, root, 0,
        	(TextView) bindings[4],
        	(RecyclerView) bindings[2],
        	(TextView) bindings[3],
        	(TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag before registering this binding on it. invalidateAll() runs last so
    // all fields are assigned.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind.
    invalidateAll();
  }
}
