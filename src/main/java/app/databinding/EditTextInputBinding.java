/*
 * Holds the views of a text-input layout: a container, a CustomEditText field, a back icon, hint
 * text and a second text view. The constructor parameter names differ from the field names, so
 * read the assignments to see where each argument ends up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;

public abstract class EditTextInputBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final CustomEditText inputField;
    public final ImageView btnBack;
    public final TextView hintText;
    public final TextView btnAddGroup;

    protected EditTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , ImageView icon
            , CustomEditText inputField
            , RelativeLayout container
            , TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.inputField = inputField;
        // The icon parameter is stored in btnBack.
        this.btnBack = icon;
        this.hintText = hintText;
        // The titleText parameter is stored in btnAddGroup. No field named titleText exists.
        this.btnAddGroup = titleText;
    }
}
