/*
 * Abstract binding base for a dialog layout. It keeps thirteen views as public final fields and
 * declares four MutableLiveData<String> slots whose setters a concrete subclass implements. The
 * constructor fixes the view references once, while the LiveData fields start null and change only
 * through those setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Dialog binding with thirteen views and four MutableLiveData<String> values, each set through its own
 * abstract setter.
 */
public abstract class ConfirmDialogBinding extends ViewDataBinding {
  public final MaterialFancyButton btnChangeImage;

  public final Button btnChangeLocation;

  public final Button btnCheckUpdate;

  public final ImageView btnClose;

  public final MaterialFancyButton btnDeleteGroup;

  public final ImageButton btnEditGroupName;

  public final TextView messageView;

  public final ImageView headerIcon;

  public final ProgressBar progressBar;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView positiveLabelView;

  public final TextView negativeLabelView;

  /**
   * Protected so subclass setters can store the LiveData they receive; each stays null until its
   * setter is called.
   */
  protected MutableLiveData<String> mMessage;

  protected MutableLiveData<String> mTitle;

  protected MutableLiveData<String> mPositiveLabel;

  protected MutableLiveData<String> mNegativeLabel;

  protected ConfirmDialogBinding(Object bindingComponent, View rootView, int localFieldCount,
      MaterialFancyButton positiveButton, Button negativeButton, Button neutralButton,
      ImageView iconView, MaterialFancyButton confirmButton, ImageButton closeButton,
      TextView messageView, ImageView headerIcon, ProgressBar progressBar, TextView titleView,
      TextView subtitleView, TextView positiveLabelView, TextView negativeLabelView) {
    super(bindingComponent, rootView, localFieldCount);
    // Fields are filled by parameter position, not by name: btnChangeImage takes positiveButton,
    // btnClose takes iconView and btnEditGroupName takes closeButton. A subclass must therefore
    // pass the views in the declared parameter order.
    this.btnChangeImage = positiveButton;
    this.btnChangeLocation = negativeButton;
    this.btnCheckUpdate = neutralButton;
    this.btnClose = iconView;
    this.btnDeleteGroup = confirmButton;
    this.btnEditGroupName = closeButton;
    this.messageView = messageView;
    this.headerIcon = headerIcon;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.positiveLabelView = positiveLabelView;
    this.negativeLabelView = negativeLabelView;
  }

  /**
   * Setters are left to subclasses. This class never reads the four MutableLiveData fields itself.
   */
  public abstract void setMessage(MutableLiveData<String> message);

  public abstract void setTitle(MutableLiveData<String> title);

  public abstract void setPositiveLabel(MutableLiveData<String> positiveLabel);

  public abstract void setNegativeLabel(MutableLiveData<String> negativeLabel);
}
