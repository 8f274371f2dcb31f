/*
 * Holds a RecyclerView and a TextView named emptyText from one layout as public final fields set
 * once by the protected constructor. The list comes first among the parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final RecyclerView itemList;
    protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView itemList
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.itemList = itemList;
    }
}
