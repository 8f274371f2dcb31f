/*
 * Abstract binding base that holds a single FragmentContainerView as a public final field, given
 * once by a subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  protected FragmentHostBinding(Object bindingComponent, View rootView, int localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(bindingComponent, rootView, localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }
}
