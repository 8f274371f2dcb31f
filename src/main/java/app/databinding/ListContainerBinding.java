/*
 * Abstract binding that holds a ConstraintLayout container and a RecyclerView. Both are set once
 * from the constructor and exposed as public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContainerBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout container;
    public final RecyclerView list;

    protected ListContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
             ConstraintLayout container,
             RecyclerView list   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.list = list;
    }
}
