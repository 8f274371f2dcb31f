/*
 * Binds the edit-name dialog to EditNameDialogBinding. The constructor finds the save and cancel
 * buttons, the name input, the content layout and the message text by id and passes them, together
 * with the root ConstraintLayout, to the superclass. It keeps no root field; it clears the root's
 * tag, attaches the binding and calls invalidateAll(). A rebind only resets mDirtyFlags.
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
 * Edit-name dialog: name input with save and cancel buttons.
 */
public class NameInputBindingImpl extends EditNameDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 are both cast to MaterialFancyButton, so exchanging btnSave and btnCancel here
    // would compile and swap the two buttons.
    sViewsWithIds.put(R.id.btnSave, 1);
    sViewsWithIds.put(R.id.btnCancel, 2);
    sViewsWithIds.put(R.id.nameInput, 3);
    sViewsWithIds.put(R.id.contentLayout, 4);
    sViewsWithIds.put(R.id.messageText, 5);
  }

  public NameInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 6 holds the root at 0 plus slots 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private NameInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in slot 0 goes in third place, after the two buttons and before the CustomEditText,
    // following the superclass parameter order.
    super(bindingComponent, root, 0
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[1]
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.libizo.CustomEditText) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    ((View) bindings[0]).setTag(null);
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
