/*
 * Holds eight views of one form as public final fields: a guideline, an icon, a custom edit text,
 * three labels, a linear layout and a button. The subclass passes them in constructor order, which
 * starts with the button, and saveButton is stored in btnConfirm. Every argument is positional, so
 * reordering the parameters would compile and silently put same-typed views, such as the three
 * labels, into the wrong fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class InputFormBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final ImageView iconImage;
    public final CustomEditText nameInput;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final LinearLayout formLayout;
    public final MaterialFancyButton btnConfirm;

    protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialFancyButton saveButton
        , CustomEditText nameInput
        , Guideline guideline
        , ImageView iconImage
        , LinearLayout formLayout
        , TextView label1
        , TextView label2
        , TextView label3
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = saveButton;
        this.nameInput = nameInput;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.formLayout = formLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

}
