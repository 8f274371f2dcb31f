package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a grid of six icons, a title, three row layouts and three value texts.
 */
public abstract class AbstractInfoGridBinding extends ViewDataBinding {

    public final ImageView iconView1;

    public final ImageView iconView2;

    public final ImageView iconView3;

    public final ImageView iconView4;

    public final ImageView iconView5;

    public final ImageView iconView6;

    public final TextView titleText;

    public final LinearLayout rowLayout1;

    public final LinearLayout rowLayout2;

    public final LinearLayout rowLayout3;

    public final TextView valueText1;

    public final TextView valueText2;

    public final TextView valueText3;

    /**
     * Arguments are positional: six ImageView, then the title, three LinearLayout rows and three
     * value texts. A subclass that shifts an index among same-typed views compiles but puts
     * content in the wrong place.
     */
    protected AbstractInfoGridBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView1
            , ImageView iconView2
            , ImageView iconView3
            , ImageView iconView4
            , ImageView iconView5
            , ImageView iconView6
            , TextView titleText
            , LinearLayout rowLayout1
            , LinearLayout rowLayout2
            , LinearLayout rowLayout3
            , TextView valueText1
            , TextView valueText2
            , TextView valueText3
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.iconView4 = iconView4;
        this.iconView5 = iconView5;
        this.iconView6 = iconView6;
        this.titleText = titleText;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
    }



}
