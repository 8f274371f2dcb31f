/*
 * Holds five views of one layout as public final fields: two images, a linear layout, a list and a
 * progress bar. The constructor stores backImage in btnBack and addImage in btnConfig. Because
 * both parameters are ImageViews, swapping them would compile and put each image in the other's
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
    public final ImageView btnConfig;
    public final ImageView btnBack;
    public final RelativeLayout contentLayout;
    public final RecyclerView itemList;
    public final ProgressBar loadingBar;

    protected RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage
        , ImageView addImage
        , ProgressBar loadingBar
        , RecyclerView itemList
        , RelativeLayout contentLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = backImage;
        this.btnConfig = addImage;
        this.loadingBar = loadingBar;
        this.itemList = itemList;
        this.contentLayout = contentLayout;
    }

}
