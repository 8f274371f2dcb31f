/*
 * Abstract data-binding base that exposes an item layout's ImageView, LinearLayout and TextView as
 * public final fields. The protected constructor assigns each field once, after ViewDataBinding is
 * set up with the component, root view and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardItemBaseBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final LinearLayout itemLayout;
    public final TextView titleText;


    protected CardItemBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView iconView, LinearLayout itemLayout, TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
    }


}
