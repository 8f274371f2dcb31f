/*
 * Abstract holder for an item made of an icon, a label and a LinearLayout, all set once by a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemIconBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final LinearLayout layoutParent;
    public final TextView labelText;

    /**
     * The layoutContainer argument is stored as layoutParent, and the other two arguments keep
     * their names.
     */
    protected ItemIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , LinearLayout layoutContainer
        , TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.layoutParent = layoutContainer;
        this.labelText = labelText;
    }
}
