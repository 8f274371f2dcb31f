/*
 * Abstract view holder for a layout with a close button, a list, a title and an action button. A
 * subclass constructor finds the views and passes them in once, and the final fields keep them
 * from then on.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ButtonListBinding2 extends ViewDataBinding {

    public final ImageButton btnClose;
    public final RecyclerView listView;
    public final TextView titleText;
    public final MaterialFancyButton btnAccept;

    /**
     * Passes the first three arguments straight to ViewDataBinding. The action button comes first
     * in the argument list but is stored in btnAccept, and the other views go to their matching
     * fields.
     */
    protected ButtonListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialFancyButton actionButton
        , ImageButton closeButton
        , RecyclerView listView
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = closeButton;
        this.listView = listView;
        this.titleText = titleText;
        this.btnAccept = actionButton;
    }
}
