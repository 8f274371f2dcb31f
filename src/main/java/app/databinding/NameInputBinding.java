/*
 * Holds four views of one layout and a LiveData<String> variable. The constructor stores the views
 * by position (title, confirm button, input, hint). The data field starts null and changes only
 * through the abstract setData(), which a concrete subclass implements to store the value and
 * trigger rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class NameInputBinding extends ViewDataBinding {
    public final MaterialFancyButton confirmButton;
    public final TextView hintText;
    public final CustomEditText nameInput;
    public final TextView titleText;
    protected LiveData<String> data;

    protected NameInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , MaterialFancyButton confirmButton
        , CustomEditText nameInput
        , TextView hintText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.nameInput = nameInput;
        this.hintText = hintText;
    }

    public abstract void setData(LiveData<String> data);

}
