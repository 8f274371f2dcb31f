/*
 * Concrete binding for a login screen whose ConstraintLayout root holds sixteen mapped views:
 * image views, a guideline, row layouts, two CustomEditText inputs, buttons and text views. The
 * public constructor has mapBindings fill a seventeen-slot array from the view-id table. The
 * private constructor casts each slot to the type the FormBinding constructor expects. No
 * variables are bound, so dirtyFlags only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;

public class LoginBinding extends FormBinding {
  // View ids mapped to their slot in the bindings array
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Each id maps to one slot from 1 to 16, and slot 0 is the root, giving the size 17 passed to
    // mapBindings. Changing a number here means changing the matching cast in the private
    // constructor.
    viewIds.put(R.id.imageView4, 1);
    viewIds.put(R.id.imageView3, 2);
    viewIds.put(R.id.guideline2, 3);
    viewIds.put(R.id.linearLayout, 4);
    viewIds.put(R.id.edtEmail, 5);
    viewIds.put(R.id.edtPassword, 6);
    viewIds.put(R.id.layoutRememberPassword, 7);
    viewIds.put(R.id.ivCheck, 8);
    viewIds.put(R.id.btnLogin, 9);
    viewIds.put(R.id.textView5, 10);
    viewIds.put(R.id.textView4, 11);
    viewIds.put(R.id.linearLayout2, 12);
    viewIds.put(R.id.registerscene_login_by_facebook_btn, 13);
    viewIds.put(R.id.registerscene_login_by_google_btn, 14);
    viewIds.put(R.id.btnForgotPassword, 15);
    viewIds.put(R.id.btnRegister, 16);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Stays nonzero (first -1, then 1 after invalidateAll) until executeBindings sets it to 0.
   */
  private long dirtyFlags = -1L;

  public LoginBinding(DataBindingComponent bindingComponent, View rootLayout) {
    this(bindingComponent, rootLayout, mapBindings(bindingComponent, rootLayout, 17, null, viewIds));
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

  private LoginBinding(DataBindingComponent bindingComponent, View rootLayout,
      Object[] bindings) {
    // Slots are passed in the superclass parameter order, not slot order: slot 15 comes first as a
    // Button, slot 9 second as a TextView, and slots 5 and 6 become the two CustomEditText inputs.
    // If a slot's view does not match its cast, construction fails with a ClassCastException.
    super(bindingComponent, rootLayout, 0, (Button) bindings[15], (TextView) bindings[9], (Button) bindings[16], (CustomEditText) bindings[5], (CustomEditText) bindings[6], (Guideline) bindings[3], (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[8], (LinearLayout) bindings[7], (LinearLayout) bindings[4], (LinearLayout) bindings[12], (ImageButton) bindings[13], (ImageButton) bindings[14], (TextView) bindings[11], (TextView) bindings[10]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(rootLayout);
    // Runs after the root tag is set, so the requested rebind finds a complete binding.
    invalidateAll();
  }
}
