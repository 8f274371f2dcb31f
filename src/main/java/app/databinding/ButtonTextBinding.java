/*
 * Abstract holder for a layout's accept view, cancel button and message text, all filled once by a
 * subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ButtonTextBinding extends ViewDataBinding {

    public final TextView btnAccept;
    public final MaterialFancyButton btnCancel;
    public final TextView messageText;

    /**
     * Forwards the standard three arguments to ViewDataBinding and keeps the three views in final
     * fields, so they cannot be swapped later.
     */
    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , MaterialFancyButton actionButton
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = titleText;
        this.btnCancel = actionButton;
        this.messageText = messageText;
    }
}
