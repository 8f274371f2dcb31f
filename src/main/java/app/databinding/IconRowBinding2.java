/*
 * Abstract binding for a row made of an ImageView, a LinearLayout container and a TextView label.
 * The constructor stores these once for direct access.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding2 extends ViewDataBinding {

    // views
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView label;

    /**
     * Parameters map to the fields with the same names; the class holds no other state.
     */
    protected IconRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
             ImageView icon,
             LinearLayout container,
             TextView label   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.container = container;
        this.label = label;
    }
}
