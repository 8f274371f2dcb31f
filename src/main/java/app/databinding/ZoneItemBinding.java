/*
 * Holds a check icon and a zone name text as public final fields, set once from the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ZoneItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final TextView zoneNameText;

    /**
     * The icon comes before the text, and ZoneSelectBinding passes them in that order.
     */
    protected ZoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView checkIcon
            , TextView zoneNameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.zoneNameText = zoneNameText;
    }

}
