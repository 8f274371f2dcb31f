/*
 * Holds the views of a settings form: a title, an icon, a submit button, a text input, a SeekBar,
 * a Spinner and five label texts. A subclass supplies all eleven views in one fixed order, and the
 * component, root and local field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class SettingsFormBinding extends ViewDataBinding {
    public final TextView title;
    public final ImageView icon;
    public final MaterialFancyButton submitButton;
    public final CustomEditText inputField;
    public final SeekBar seekBar;
    public final Spinner spinner;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;

    /**
     * Every parameter goes to the field of the same name. Because the five labels share a type,
     * passing them out of order compiles but puts text in the wrong labels.
     */
    protected SettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , ImageView icon
        , MaterialFancyButton submitButton
        , CustomEditText inputField
        , SeekBar seekBar
        , Spinner spinner
        , TextView label1
        , TextView label2
        , TextView label3
        , TextView label4
        , TextView label5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.seekBar = seekBar;
        this.spinner = spinner;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }

}
