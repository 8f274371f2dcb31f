/*
 * Abstract holder for a screen with an icon, a list and a MaterialFancyButton action, assigned
 * once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ListActionBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final RecyclerView listView;
    public final MaterialFancyButton actionButton;

    /**
     * The action button comes before the list in the arguments, but each argument still goes to
     * its same-named field.
     */
    protected ListActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , MaterialFancyButton actionButton
        , RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.listView = listView;
        this.actionButton = actionButton;
    }
}
