/*
 * Abstract binding base with one public final FragmentContainerView, stored by the protected
 * constructor after ViewDataBinding receives the root view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentSlotBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  protected FragmentSlotBinding(Object bindingComponent, View rootView, int localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(bindingComponent, rootView, localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }
}
