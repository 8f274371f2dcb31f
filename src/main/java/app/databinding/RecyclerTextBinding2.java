/*
 * Abstract binding that holds a RecyclerView list and a TextView title as public final fields and
 * passes the component, view and local field count to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding2 extends ViewDataBinding {
    public final RecyclerView list;
    public final TextView title;

    protected RecyclerTextBinding2(
            Object bindingComponent, View view,
            int localFieldCount,
            RecyclerView list,
            TextView title
    ) {
        super(bindingComponent, view, localFieldCount);
        this.list = list;
        this.title = title;
    }
}
