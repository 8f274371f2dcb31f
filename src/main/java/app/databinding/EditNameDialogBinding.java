/*
 * Holds the views of an edit-name dialog: save and cancel buttons, a root ConstraintLayout, a name
 * input, a content layout and a message text. It also offers static helpers that bind an existing
 * view through the dialog_edit_name layout. bind uses the default component from DataBindingUtil,
 * and bindWithComponent lets the caller pass one.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class EditNameDialogBinding extends ViewDataBinding {
    public final MaterialFancyButton btnSave;
    public final MaterialFancyButton btnCancel;
    public final ConstraintLayout rootLayout;
    public final CustomEditText nameInput;
    public final LinearLayout contentLayout;
    public final TextView messageText;

    /**
     * Views are stored by position: confirmButton becomes btnSave and cancelButton becomes
     * btnCancel. The rest go to the fields of the same name.
     */
    protected EditNameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialFancyButton confirmButton
        , MaterialFancyButton cancelButton
        , ConstraintLayout rootLayout
        , CustomEditText nameInput
        , LinearLayout contentLayout
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = confirmButton;
        this.btnCancel = cancelButton;
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

  /**
   * getDefaultComponent returns whatever component was set app-wide, or null if none was set.
   */
  public static EditNameDialogBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditNameDialogBinding bindWithComponent(View view,
      Object bindingComponent) {
    // The binding is looked up by the dialog_edit_name layout id, and the result is cast to this
    // type.
    return (EditNameDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_edit_name);
  }
}
