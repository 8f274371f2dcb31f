/*
 * Holds two TextViews, an active button and a name. The one name view is exposed under two fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NameActiveBinding extends ViewDataBinding {
    public final TextView btnActive;
    public final TextView name;
    public final TextView tvName;

    protected NameActiveBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView activeButton
            , TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnActive = activeButton;
        this.name = name;
        // name and tvName hold the same TextView, so changing one changes what the other shows.
        this.tvName = name;
    }
}
