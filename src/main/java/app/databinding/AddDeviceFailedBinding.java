package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Binds the dialog shown when adding a device fails: an animation, two texts and three action
 * buttons. There are no variables.
 */
public class AddDeviceFailedBinding extends LottieDialogBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers are the indices the private constructor reads. Slot 0 is the root
    // ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.adddevicescene_addfailedez_imageview, 1);
    sViewsWithIds.put(R.id.adddevicescene_addfailedez_description, 2);
    sViewsWithIds.put(R.id.textView20, 3);
    sViewsWithIds.put(R.id.adddevicescene_addfailedez_home_btn, 4);
    sViewsWithIds.put(R.id.adddevicescene_addfailedez_manually_btn, 5);
    sViewsWithIds.put(R.id.adddevicescene_addfailedez_retry_btn, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public AddDeviceFailedBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root plus six ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private AddDeviceFailedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are in base class parameter order. Slots 4, 5 and 6 are the home, manual and
    // retry buttons, and slot 1 is the Lottie view.
    super(bindingComponent, root, 0, (TextView) bindings[2], (MaterialFancyButton) bindings[4],
        (LottieAnimationView) bindings[1], (MaterialFancyButton) bindings[5],
        (MaterialFancyButton) bindings[6], (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag the layout left on the root before the root tag is set.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets only bit 0x1, so hasPendingBindings stays true until executeBindings runs.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no variables to write. The pass only resets the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
