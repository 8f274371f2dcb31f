/*
 * Keeps an ImageView, two TextViews and a RecyclerView of one layout in public final fields set
 * once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageRecyclerBinding extends ViewDataBinding {
    public final ImageView btnClose;
    public final RecyclerView itemList;
    public final TextView subtitleText;
    public final TextView btnUpdateAll;
    protected ImageRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView titleText
        , TextView subtitleText
        , RecyclerView itemList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // iconView is exposed as btnClose and titleText as btnUpdateAll, while subtitleText and
        // itemList keep their names.
        this.btnClose = iconView;
        this.btnUpdateAll = titleText;
        this.subtitleText = subtitleText;
        this.itemList = itemList;
    }
}
