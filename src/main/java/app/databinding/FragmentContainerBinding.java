/*
 * Holds final references to a RelativeLayout and a FragmentContainerView, stored once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {

    public final RelativeLayout layout;
    public final FragmentContainerView fragmentContainer;

    /**
     * Stores the two views in parameter order. localFieldCount goes to ViewDataBinding unchanged.
     */
    protected FragmentContainerBinding(Object bindingComponent, View view, int localFieldCount,
            RelativeLayout layout, FragmentContainerView fragmentContainer) {
        super(bindingComponent, view, localFieldCount);
        this.layout = layout;
        this.fragmentContainer = fragmentContainer;
    }
}
