/*
 * Holds the single ImageView, avatar, for its layout. A subclass resolves that view from its
 * inflated layout and passes it to the constructor, which stores it after the ViewDataBinding base
 * setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarBinding extends ViewDataBinding {
    public final ImageView avatar;

    protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView avatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
    }
}
