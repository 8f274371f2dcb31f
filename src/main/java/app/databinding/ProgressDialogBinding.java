/*
 * Holds a ProgressBar and two text views, a title and an action text, passed in that order by a
 * subclass. The component, root and field count go on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressDialogBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView actionText;

    /**
     * Parameters map to the fields of the same name.
     */
    protected ProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , TextView titleText
        , TextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.actionText = actionText;
    }

}
