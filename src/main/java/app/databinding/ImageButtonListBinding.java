/*
 * Abstract binding base that pairs an image button with a RecyclerView as public final fields set
 * by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageButtonListBinding extends ViewDataBinding {
  public final ImageButton btnClose;

  public final RecyclerView itemList;

  protected ImageButtonListBinding(Object bindingComponent, View rootView, int localFieldCount,
      ImageButton addButton, RecyclerView itemList) {
    super(bindingComponent, rootView, localFieldCount);
    // btnClose is filled from the addButton argument, because parameter position, not name,
    // decides the match.
    this.btnClose = addButton;
    this.itemList = itemList;
  }
}
