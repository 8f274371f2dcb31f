/*
 * Keeps a LottieAnimationView, a FlowTextView and two TextViews of one layout in public final
 * fields. Each is set once from the constructor parameter of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import uk.co.deanwild.flowtextview.FlowTextView;

public abstract class LottieFlowBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final FlowTextView flowText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Parameters arrive in the same order as the fields, animation first and title last, with no
     * renaming.
     */
    protected LottieFlowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animationView
        , FlowTextView flowText
        , TextView subtitleText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.flowText = flowText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
