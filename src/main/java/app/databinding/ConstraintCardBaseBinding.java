/*
 * Abstract data-binding base that holds four views of a card layout in public final fields. The
 * protected constructor sets each field once, after ViewDataBinding is initialised with the
 * component, root view and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintCardBaseBinding extends ViewDataBinding {

    public final TextView btnControlSetting;
    public final ConstraintLayout cardLayout;
    public final TextView bodyText;
    public final TextView footerText;


    protected ConstraintCardBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView titleText, ConstraintLayout cardLayout, TextView bodyText, TextView footerText) {
        super(bindingComponent, view, localFieldCount);
        // The titleText argument lands in btnControlSetting, so a caller must pass the
        // control-setting view first.
        this.btnControlSetting = titleText;
        this.cardLayout = cardLayout;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }


}
