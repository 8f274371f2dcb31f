/*
 * Holds one final RecyclerView reference, set by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerOnlyBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    /**
     * localFieldCount is passed to ViewDataBinding as is.
     */
    protected RecyclerOnlyBinding(Object bindingComponent, View view, int localFieldCount,
            RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
