package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Progress row of one device being added: name, progress bar, failure text and success text. The
 * two adapters that inflate it read the name as nameText or deviceName and the success text as
 * stateText or successText.
 */
public abstract class ProgressItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView successText;

  protected ProgressItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar,
      TextView nameText,
      TextView errorText,
      TextView stateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.deviceName = nameText;
    this.errorText = errorText;
    this.stateText = stateText;
    this.successText = stateText;
  }
}
