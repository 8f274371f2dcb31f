/*
 * Abstract holder for a row with a left icon, a right icon, a label and a nested RecyclerView,
 * filled once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListBinding extends ViewDataBinding {

    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final RecyclerView listView;
    public final TextView labelText;

    /**
     * Both icons share the ImageView type, so argument order alone decides which one becomes
     * iconLeft and which becomes iconRight.
     */
    protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconLeft
        , ImageView iconRight
        , RecyclerView listView
        , TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.listView = listView;
        this.labelText = labelText;
    }
}
