/*
 * Concrete binding for the loading list layout. It finds the list, empty text, loading layout and
 * progress bar with mapBindings, casts each slot for ListLoadingBinding and keeps the root
 * LinearLayout. The private constructor ends with invalidateAll, which sets dirtyFlags under the
 * instance lock and requests a rebind. executeBindings only resets the flag, so hasPendingBindings
 * is true from construction until the first rebind completes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

public class ListLoadingBindingImpl extends ListLoadingBinding {
  /**
   * rvData 1, tvDataEmpty 2, layoutLoading 3, progressBar 4; slot 0 is the root.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Nonzero while a rebind is pending; -1 covers the window before the constructor's
   * invalidateAll.
   */
  private long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.rvData, 1);
    viewIdMap.put(R.id.tvDataEmpty, 2);
    viewIdMap.put(R.id.layoutLoading, 3);
    viewIdMap.put(R.id.progressBar, 4);
  }

  public ListLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root plus the four mapped ids.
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

  private ListLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // loadingLayout comes from slot 3, progressBar from 4, dataList from 1 (rvData) and emptyText
    // from 2 (tvDataEmpty), in the superclass parameter order rather than slot order.
    super(bindingComponent, root, 0,
        	(LinearLayout) bindings[3],
        	(ProgressBar) bindings[4],
        	(RecyclerView) bindings[1],
        	(TextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
