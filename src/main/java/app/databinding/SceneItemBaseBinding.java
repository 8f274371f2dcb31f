/*
 * Holds a scene row's delete button and name view for code that fills and wires the row; a
 * subclass finds the two views and passes them through the constructor, which also hands the root
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Scene row of a scene list: scene name and delete button.
 */
public abstract class SceneItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView sceneName;

  protected SceneItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDelete,
      TextView sceneName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.sceneName = sceneName;
  }
}
