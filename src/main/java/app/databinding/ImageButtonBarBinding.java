/*
 * Holds a FrameLayout container and two image buttons, a left one and a right one, passed by a
 * subclass in that order. The component, root and field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBarBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageButton fragmentAdddevicesceneAddezPrevStep;
    public final ImageButton fragmentAdddevicesceneAddezNextStep;

    /**
     * leftButton becomes fragmentAdddevicesceneAddezPrevStep and rightButton becomes
     * fragmentAdddevicesceneAddezNextStep; the container keeps its name.
     */
    protected ImageButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , ImageButton leftButton
        , ImageButton rightButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.fragmentAdddevicesceneAddezPrevStep = leftButton;
        this.fragmentAdddevicesceneAddezNextStep = rightButton;
    }

}
