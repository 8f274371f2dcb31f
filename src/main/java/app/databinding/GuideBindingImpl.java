/*
 * Binds a guide screen in a ConstraintLayout to LottieFlowBinding: a title text, a type text, a
 * FlowTextView description and a Lottie animation view. The constructor maps the four ids to slots
 * 1 to 4 with mapBindings and passes the animation to the superclass first. It then calls
 * invalidateAll, so a rebind is scheduled straight away.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torronex.lifi_home.R;

import uk.co.deanwild.flowtextview.FlowTextView;

public class GuideBindingImpl extends LottieFlowBinding {
  private static final SparseIntArray sViewIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  static {
    // Where each view lands in the bindings array is set by the slot numbers here, not by the id
    // names.
    sViewIds.put(R.id.adddevicescene__addap_showguide_title, 1);
    sViewIds.put(R.id.adddevicescene__addap_showguide_type, 2);
    sViewIds.put(R.id.adddevicescene__addap_showguide_description, 3);
    sViewIds.put(R.id.adddevicescene__addap_showguide_animation_view, 4);
  }

  public GuideBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots hold the root plus four views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
  }

  private GuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The animation (slot 4) and description (slot 3) go first, then the title (slot 1) and the
    // type (slot 2), to match the superclass parameters.
    super(bindingComponent, root, 0, (LottieAnimationView) bindings[4], (FlowTextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty bit right after construction, so the first frame runs executeBindings.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returns true on every call and keeps no value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this always returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resets the flag, after which hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
