/*
 * Concrete binding for a dialog whose ConstraintLayout root contains a LinearLayout, a
 * MaterialFancyButton, a TextView, a CustomEditText and another TextView. mapBindings fills six
 * slots from the id table, and the private constructor casts them into AddZoneDialogBinding's
 * parameters. invalidateAll then requests one bind, which only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class QuantityDialogBinding extends AddZoneDialogBinding {
  // View ids mapped to their slot in the bindings array
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Five ids take slots 1 to 5, after the root in slot 0, hence the size 6 passed to
    // mapBindings.
    viewIds.put(R.id.linearLayout6, 1);
    viewIds.put(R.id.btnCancel, 2);
    viewIds.put(R.id.btnSave, 3);
    viewIds.put(R.id.edtQuantity, 4);
    viewIds.put(R.id.tvEnterNameTitle, 5);
  }

  private long dirtyFlags = -1L;

  public QuantityDialogBinding(DataBindingComponent bindingComponent, View rootLayout) {
    this(bindingComponent, rootLayout, mapBindings(bindingComponent, rootLayout, 6, null, viewIds));
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private QuantityDialogBinding(DataBindingComponent bindingComponent, View rootLayout,
      Object[] bindings) {
    // Slots are reordered for the superclass: slot 2 comes first as the button, slot 3 as a
    // TextView, slot 0 (the root) as the ConstraintLayout, then slots 4, 1 and 5.
    super(bindingComponent, rootLayout, 0, (MaterialFancyButton) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0], (CustomEditText) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[5]);
    // The root's tag is cleared through the inherited container field before setRootTag links this
    // binding to the root.
    this.container.setTag(null);
    setRootTag(rootLayout);
    invalidateAll();
  }
}
