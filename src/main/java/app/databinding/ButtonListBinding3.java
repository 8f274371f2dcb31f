/*
 * Abstract base binding that exposes a MaterialFancyButton and a RecyclerView as public final
 * fields, set once in the constructor, while ViewDataBinding receives the component, root and
 * local field count unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ButtonListBinding3 extends ViewDataBinding {
  @NonNull
  public final MaterialFancyButton actionButton;

  @NonNull
  public final RecyclerView dataList;

  protected ButtonListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialFancyButton actionButton, RecyclerView dataList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.dataList = dataList;
  }
}
