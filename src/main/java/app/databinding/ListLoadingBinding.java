/*
 * Abstract base binding for a list screen with a loading state. It exposes a loading LinearLayout,
 * a ProgressBar, a RecyclerView and an empty-state TextView as public final fields, which
 * ListLoadingBindingImpl supplies after locating them by id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final TextView emptyText;

  /**
   * Stores each argument in the field of the same name after handing the component, root and local
   * field count to ViewDataBinding.
   */
  protected ListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingLayout, ProgressBar progressBar, RecyclerView dataList,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.dataList = dataList;
    this.emptyText = emptyText;
  }
}
