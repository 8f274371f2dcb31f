/*
 * Holds final references to a loading layout with its ProgressBar, a RecyclerView and an
 * empty-state TextView of one list layout. A subclass constructor sets them once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DataListBinding extends ViewDataBinding {

    public final LinearLayout loadingLayout;
    public final ProgressBar progressBar;
    public final RecyclerView dataRecyclerView;
    public final TextView emptyText;

    /**
     * The first parameter is named rootLayout but is stored as loadingLayout. The subclass passes
     * the loading layout here, not the root view.
     */
    protected DataListBinding(Object bindingComponent, View view, int localFieldCount,
            LinearLayout rootLayout, ProgressBar progressBar, RecyclerView recyclerView,
            TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.loadingLayout = rootLayout;
        this.progressBar = progressBar;
        this.dataRecyclerView = recyclerView;
        this.emptyText = textView;
    }
}
