/*
 * Holds an icon ImageView, a container LinearLayout and a text label for a row layout. A subclass
 * passes them through the protected constructor, which calls ViewDataBinding first and then fills
 * the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding3 extends ViewDataBinding {

    public final ImageView icon;
    public final LinearLayout container;
    public final TextView label;

    protected IconRowBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView icon, LinearLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

}
