/*
 * Holds the views of a loading or guide screen: a ConstraintLayout Guideline, two icons, a
 * container, a SpinKitView spinner, two MaterialFancyButtons and three TextViews. A subclass
 * passes them in the constructor's parameter order, and each is stored in the field of the same
 * name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class LoadingGuideBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final MaterialFancyButton primaryButton;
    public final MaterialFancyButton secondaryButton;
    public final SpinKitView spinner;
    public final ImageView topIcon;
    public final ImageView bottomIcon;
    public final TextView footerText;
    public final TextView messageText;
    public final TextView titleText;
    public final LinearLayout container;

    /**
     * The order is guideline, topIcon, bottomIcon, container, spinner, primaryButton,
     * secondaryButton, titleText, messageText, footerText. The three TextViews and the two buttons
     * each share a type, so a swapped pair compiles but binds the wrong view.
     */
    protected LoadingGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline guideline
            , ImageView topIcon
            , ImageView bottomIcon
            , LinearLayout container
            , SpinKitView spinner
            , MaterialFancyButton primaryButton
            , MaterialFancyButton secondaryButton
            , TextView titleText
            , TextView messageText
            , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.spinner = spinner;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.footerText = footerText;
        this.messageText = messageText;
        this.titleText = titleText;
        this.container = container;
    }
}
