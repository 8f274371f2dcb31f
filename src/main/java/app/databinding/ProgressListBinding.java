/*
 * Holds a back image, a ProgressBar, a RecyclerView and a RelativeLayout container, supplied by a
 * subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBinding extends ViewDataBinding {

    public final ImageView btnBack;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerList;
    public final RelativeLayout container;

    /**
     * The icon argument is stored as btnBack; the other three arguments keep their names.
     */
    protected ProgressListBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, ImageView icon, ProgressBar progressBar,
                                  RecyclerView recyclerList, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = icon;
        this.progressBar = progressBar;
        this.recyclerList = recyclerList;
        this.container = container;
    }

}
