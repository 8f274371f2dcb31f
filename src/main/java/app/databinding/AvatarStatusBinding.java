/*
 * Holds the active icon, avatar image and name text of the avatar layout as public final fields.
 * They are set once from views a subclass resolves, while ViewDataBinding keeps the root and the
 * observed field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarStatusBinding extends ViewDataBinding {
    @NonNull
    public final ImageView activeIcon;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;

    /**
     * Views are matched only by position, in the order activeIcon, avatarImage, nameText.
     */
    protected AvatarStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView activeIcon
            , ImageView avatarImage
            , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeIcon = activeIcon;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

}
