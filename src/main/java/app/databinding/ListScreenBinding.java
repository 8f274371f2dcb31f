/*
 * Holds the views of a list screen: a back image, a TextView stored as btnDelete, a container, a
 * RecyclerView, an empty-state RelativeLayout and two more TextViews. A subclass supplies them
 * through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final ImageView btnBack;
    public final TextView btnDelete;
    public final LinearLayout container;
    public final RecyclerView recyclerList;
    public final RelativeLayout emptyLayout;
    public final TextView statusText;
    public final TextView hintText;

    /**
     * Parameters bind by position. icon becomes btnBack and titleText becomes btnDelete, so a
     * caller passes the back image first and the delete text second.
     */
    protected ListScreenBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, ImageView icon, TextView titleText,
                                LinearLayout container, RecyclerView recyclerList,
                                RelativeLayout emptyLayout, TextView statusText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = icon;
        this.btnDelete = titleText;
        this.container = container;
        this.recyclerList = recyclerList;
        this.emptyLayout = emptyLayout;
        this.statusText = statusText;
        this.hintText = hintText;
    }

}
