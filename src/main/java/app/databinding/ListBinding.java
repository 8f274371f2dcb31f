/*
 * Abstract binding that holds one RecyclerView as a public final field, set once by the subclass
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    // views
    public final RecyclerView list;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
             RecyclerView list   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.list = list;
    }
}
