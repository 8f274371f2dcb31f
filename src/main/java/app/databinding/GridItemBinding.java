/*
 * Stores nine views of one layout in public final fields that the protected constructor sets once:
 * four ImageViews, three TextViews and two LinearLayouts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GridItemBinding extends ViewDataBinding {
    public final ImageView btnMoreOption;
    public final TextView footerText;
    public final ImageView btnBack;
    public final LinearLayout leftContainer;
    public final TextView subtitleText;
    public final TextView btnSave;
    public final ImageView topIcon;
    public final LinearLayout rightContainer;
    public final ImageView btnEditNameButton1;
    /**
     * Four parameters are stored under other names: leftIcon as btnBack, rightIcon as
     * btnEditNameButton1, bottomIcon as btnMoreOption and titleText as btnSave. The rest keep
     * their names.
     */
    protected GridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIcon
        , ImageView topIcon
        , ImageView rightIcon
        , ImageView bottomIcon
        , TextView titleText
        , LinearLayout leftContainer
        , LinearLayout rightContainer
        , TextView subtitleText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMoreOption = bottomIcon;
        this.footerText = footerText;
        this.btnBack = leftIcon;
        this.leftContainer = leftContainer;
        this.subtitleText = subtitleText;
        // btnSave is typed as a TextView, since it receives the titleText parameter.
        this.btnSave = titleText;
        this.topIcon = topIcon;
        this.rightContainer = rightContainer;
        this.btnEditNameButton1 = rightIcon;
    }
}
