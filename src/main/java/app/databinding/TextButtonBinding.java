/*
 * Abstract binding base that keeps two text views and a fancy button as public final fields set by
 * the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class TextButtonBinding extends ViewDataBinding {
  public final TextView btnAccept;

  public final MaterialFancyButton btnCancel;

  public final TextView rightLabel;

  protected TextButtonBinding(Object bindingComponent, View rootView, int localFieldCount,
      TextView leftLabel, MaterialFancyButton actionButton, TextView rightLabel) {
    super(bindingComponent, rootView, localFieldCount);
    // btnAccept comes from leftLabel and btnCancel from actionButton; only the parameter order
    // links them.
    this.btnAccept = leftLabel;
    this.btnCancel = actionButton;
    this.rightLabel = rightLabel;
  }
}
