/*
 * Exposes a control card's views as final fields: a settings button, decrease, increase and on/off
 * icons, the card layout, a progress bar, and status and temperature texts. The subclass passes
 * them in a fixed order, and each is stored once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class AbstractProgressCardBinding extends ViewDataBinding {

    public final MaterialFancyButton btnControlSetting;

    public final ImageView btnDecrease;

    public final ImageView btnIncrease;

    public final ImageView btnOnOff;

    public final LinearLayout cardLayout;

    public final ProgressBar progressBar;

    public final TextView tvStatus;

    public final TextView tvTemperature;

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
        this.btnControlSetting = actionButton;
        // The three icons map in order to decrease, increase and on/off.
        this.btnDecrease = iconView1;
        this.btnIncrease = iconView2;
        this.btnOnOff = iconView3;
        this.cardLayout = cardLayout;
        this.progressBar = progressBar;
        // titleText becomes tvStatus and subtitleText becomes tvTemperature.
        this.tvStatus = titleText;
        this.tvTemperature = subtitleText;
    }



}
