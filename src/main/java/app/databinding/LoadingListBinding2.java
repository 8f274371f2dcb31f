/*
 * Holds a RecyclerView, a ProgressBar and a status TextView. A subclass passes them in through the
 * protected constructor, which sets up ViewDataBinding before storing them in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadingListBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerList;
    public final ProgressBar progressBar;
    public final TextView statusText;

    protected LoadingListBinding2(Object _bindingComponent, View _root,
                                  int _localFieldCount, RecyclerView recyclerList, ProgressBar progressBar,
                                  TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

}
