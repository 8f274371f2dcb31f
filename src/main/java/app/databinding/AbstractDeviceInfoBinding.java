/*
 * Exposes three text views of a device-info layout as final fields, set once by the subclass
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDeviceInfoBinding extends ViewDataBinding {

    public final TextView message;

    public final TextView time;

    public final TextView title;

    protected AbstractDeviceInfoBinding(Object bindingComponent, View root, int localFieldCount
            , TextView firstText
            , TextView secondText
            , TextView thirdText
    ) {
        super(bindingComponent, root, localFieldCount);
        // The first text goes to message, the second to time and the third to title.
        this.message = firstText;
        this.time = secondText;
        this.title = thirdText;
    }



}
