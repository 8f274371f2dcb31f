/*
 * Binds the first reset-password step to InputFormBinding. The constructor finds the confirm
 * button, the input field, a guideline, the icon, the form layout and three labels by id, passes
 * all eight to the superclass and keeps the root ConstraintLayout. It then tags the root and calls
 * invalidateAll(). The scheduled executeBindings() sets no view and only clears mDirtyFlags under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torronex.lifi_home.R;

/**
 * Reset password, first step: e-mail or phone number and confirm button.
 */
public class ResetPasswordBinding extends InputFormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnConfirm, 1);
    // Slots 6, 7 and 8 are all cast to TextView, so reordering label1 to label3 here would compile
    // and give each label parameter a different view.
    sViewsWithIds.put(R.id.nameInput, 2);
    sViewsWithIds.put(R.id.guideline, 3);
    sViewsWithIds.put(R.id.iconImage, 4);
    sViewsWithIds.put(R.id.formLayout, 5);
    sViewsWithIds.put(R.id.label1, 6);
    sViewsWithIds.put(R.id.label2, 7);
    sViewsWithIds.put(R.id.label3, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ResetPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 9 is the root at 0 plus the eight mapped slots 1 to 8; a mapped slot of 9 or more would
    // not fit.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[1]
        , (com.libizo.CustomEditText) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    // This root is cast to ConstraintLayout, not LinearLayout, so the layout's top view must be of
    // that type or the cast throws.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
