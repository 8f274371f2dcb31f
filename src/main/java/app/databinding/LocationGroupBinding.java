/*
 * Binds the move-device dialog to MelreFenDialogBinding, looking up the two buttons, the list
 * layout, both spinners and the message text by id. It keeps no root field of its own: the root
 * ConstraintLayout in slot 0 goes to the superclass as an argument. The constructor then clears
 * the root's tag, attaches the binding to the root and calls invalidateAll(). Rebinding only
 * clears mDirtyFlags.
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
 * Move-device dialog: floor and room spinners with accept and cancel buttons.
 */
public class LocationGroupBinding extends MelreFenDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is cast to TextView and slot 2 to MaterialFancyButton, so the accept and cancel
    // buttons are different view types and must stay on these ids.
    sViewsWithIds.put(R.id.btnAccept, 1);
    sViewsWithIds.put(R.id.btnCancel, 2);
    sViewsWithIds.put(R.id.listLayout, 3);
    sViewsWithIds.put(R.id.roomSpinner, 4);
    sViewsWithIds.put(R.id.floorSpinner, 5);
    sViewsWithIds.put(R.id.messageText, 6);
  }

  public LocationGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 7 is the root at 0 plus the six mapped slots 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LocationGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is passed third, between the buttons and the list layout, so the superclass receives
    // the root itself as a ConstraintLayout.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.Spinner) bindings[4]
        , (android.widget.Spinner) bindings[5]
        , (android.widget.TextView) bindings[6]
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
