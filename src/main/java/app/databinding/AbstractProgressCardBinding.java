package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Base for a card with an action button, three icons, a layout, a progress bar and two texts.
 */
public abstract class AbstractProgressCardBinding extends ViewDataBinding {

    public final MaterialFancyButton actionButton;

    public final ImageView iconView1;

    public final ImageView iconView2;

    public final ImageView iconView3;

    public final LinearLayout cardLayout;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Three arguments are ImageView and two are TextView. A subclass that passes them out of order
     * still compiles but wires the wrong views.
     */
    protected AbstractProgressCardBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialFancyButton actionButton
            , ImageView iconView1
            , ImageView iconView2
            , ImageView iconView3
            , LinearLayout cardLayout
            , ProgressBar progressBar
            , TextView titleText
            , TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.cardLayout = cardLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }



}
