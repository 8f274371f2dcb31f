/*
 * Abstract holder for a dialog with a title, a message, a LottieAnimationView and three
 * MaterialFancyButtons, all set once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class LottieDialogBinding extends ViewDataBinding {

    public final TextView titleText;
    public final MaterialFancyButton primaryButton;
    public final LottieAnimationView animationView;
    public final MaterialFancyButton secondaryButton;
    public final MaterialFancyButton tertiaryButton;
    public final TextView messageText;

    /**
     * Three arguments share the MaterialFancyButton type, so only their position decides which
     * field each one fills. The order is primary, secondary, tertiary, with the animation view
     * between the first two.
     */
    protected LottieDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , MaterialFancyButton primaryButton
        , LottieAnimationView animationView
        , MaterialFancyButton secondaryButton
        , MaterialFancyButton tertiaryButton
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.animationView = animationView;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.messageText = messageText;
    }
}
