package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;

/**
 * Binds the change-password form with three edit fields. The layout has no variables.
 */
public class ChangePasswordBinding extends EditTextFormBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root RelativeLayout. The ids map to slots 1 to 5, which the private
    // constructor indexes directly.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.edtOldPassword, 2);
    sViewsWithIds.put(R.id.edtNewPassword, 3);
    sViewsWithIds.put(R.id.edtConfirmNewPassword, 4);
    sViewsWithIds.put(R.id.btnChangePassword, 5);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ChangePasswordBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus five ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base class parameter order. The edit fields go in as slots 4, 3, 2:
    // confirm, new, then old password.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[5],
        (CustomEditText) bindings[4], (CustomEditText) bindings[3], (CustomEditText) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single invalidate-all bit, 0x1, and schedules a pass.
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
      // Clears the flags. With no variables, nothing else is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
