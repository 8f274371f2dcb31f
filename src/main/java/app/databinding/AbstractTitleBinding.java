/*
 * Exposes one title TextView as the final field tvTitle, stored after ViewDataBinding's
 * constructor takes the component, root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleBinding extends ViewDataBinding {

    public final TextView tvTitle;

    protected AbstractTitleBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = titleText;
    }



}
