/*
 * Holds final, typed references to the views of a dialog layout: a title and a message TextView, a
 * Lottie animation view and three MaterialFancyButton buttons. Because the class is abstract, it
 * is used only through a subclass, which passes the views in through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class AnimationDialogBinding extends ViewDataBinding {

    public final TextView titleText;
    public final MaterialFancyButton primaryButton;
    public final MaterialFancyButton secondaryButton;
    public final LottieAnimationView animationView;
    public final MaterialFancyButton tertiaryButton;
    public final TextView messageText;

    /**
     * Hands the binding component, root view and local field count to ViewDataBinding first, then
     * stores each view. The arguments come in a different order from the field declarations, so a
     * caller must follow this parameter list.
     */
    protected AnimationDialogBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, TextView titleText, MaterialFancyButton primaryButton,
                                     MaterialFancyButton secondaryButton, LottieAnimationView animationView,
                                     MaterialFancyButton tertiaryButton, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.animationView = animationView;
        this.tertiaryButton = tertiaryButton;
        this.messageText = messageText;
    }

}
