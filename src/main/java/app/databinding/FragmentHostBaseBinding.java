/*
 * Abstract data-binding base that exposes one FragmentContainerView as a public final field,
 * assigned by the protected constructor after ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBaseBinding extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;


    protected FragmentHostBaseBinding(Object bindingComponent, View view, int localFieldCount, FragmentContainerView fragmentContainer) {
        super(bindingComponent, view, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }


}
