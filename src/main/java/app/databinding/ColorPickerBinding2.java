/*
 * Concrete binding for a RelativeLayout root that holds one color picker view. The public
 * constructor has mapBindings gather the views into a two-slot array, and the private constructor
 * casts the slots, hands the picker to the superclass and requests a first bind. With no variables
 * or observed fields, a bind pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.torronex.app.ui.common.view.TempColorPicker;
import com.torronex.lifi_home.R;

public class ColorPickerBinding2 extends ColorPickerBinding {
  // View ids mapped to their slot in the bindings array
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slot 0 holds the root, so the single mapped id takes slot 1, which gives the size 2 passed
    // to mapBindings.
    viewIds.put(R.id.colorPicker, 1);
  }

  private final RelativeLayout rootLayout;

  /**
   * Starts at -1 (all bits set), so the binding reports as pending until executeBindings sets it
   * to 0; any nonzero value means a rebind is due.
   */
  private long dirtyFlags = -1L;

  public ColorPickerBinding2(DataBindingComponent bindingComponent, View rootLayout) {
    // mapBindings runs as an argument to this(...), before the object exists, and its array feeds
    // the private constructor.
    this(bindingComponent, rootLayout, mapBindings(bindingComponent, rootLayout, 2, null, viewIds));
  }

  public void invalidateAll() {
    synchronized (this) {
      // Written under the binding's own lock, the same lock hasPendingBindings reads under, so a
      // reader on another thread sees the updated value.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No expressions are bound, so a pass only marks the binding clean, and hasPendingBindings
      // returns false until invalidateAll runs again.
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
    // Any variable id gets true back, and the value is neither stored nor read.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private ColorPickerBinding2(DataBindingComponent bindingComponent, View rootLayout,
      Object[] bindings) {
    // Slot 1 is cast to the picker for the superclass and slot 0 to the root; invalidateAll comes
    // last so the rebind it requests sees a fully built object.
    super(bindingComponent, rootLayout, 0, (TempColorPicker) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(rootLayout);
    invalidateAll();
  }
}
