/*
 * Keeps two ImageViews, a ProgressBar and two TextViews of one layout in public final fields set
 * once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {
    public final ImageView ivPlay;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final TextView subtitleText;
    public final TextView titleText;
    protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , ImageView badgeView
        , ProgressBar progressBar
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view passed as badgeView is exposed as ivPlay. The other four fields take the
        // parameter of the same name.
        this.ivPlay = badgeView;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
