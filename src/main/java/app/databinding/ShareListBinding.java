/*
 * Abstract base binding for a share list screen. It exposes a share TextView, a RecyclerView, an
 * empty-state TextView and a title TextView as public final fields, which ShareListBindingImpl
 * fills from ids.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ShareListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  /**
   * shareButton is stored as btnShare; the other arguments go to the fields of the same names. The
   * three TextViews are told apart only by argument order.
   */
  protected ShareListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shareButton, RecyclerView dataList, TextView emptyText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = shareButton;
    this.dataList = dataList;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }
}
