/*
 * Abstract binding that holds an ImageView, a RecyclerView and a TextView for a list layout. A
 * subclass constructor sets each one once as a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class IconListBinding extends ViewDataBinding {

    // views
    public final ImageView icon;
    public final RecyclerView list;
    public final TextView emptyText;

    /**
     * Each parameter goes to the field with the same name.
     */
    protected IconListBinding(Object _bindingComponent, View _root, int _localFieldCount,
             ImageView icon,
             RecyclerView list,
             TextView emptyText   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.list = list;
        this.emptyText = emptyText;
    }
}
