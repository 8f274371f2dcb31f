/*
 * Binds a ConstraintLayout screen to the view fields of SearchListBinding: a close button, a name
 * input, condition and action sections, a list, and save and delete buttons. The public
 * constructor finds every view in one pass of mapBindings using the id-to-slot table, then casts
 * each one and passes it to the superclass. Only one piece of state decides whether a rebind is
 * due: invalidateAll sets the dirty flag and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. setVariable and onFieldChange change nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;

public class AddConditionBindingImpl extends SearchListBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view, so the
   * ids start at slot 1.
   */
  private static final SparseIntArray sViewIds = new SparseIntArray();

  /**
   * Starts at -1, which sets every bit, but the constructor's call to invalidateAll replaces it
   * with 1 before anything reads it.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  static {
    sViewIds.put(R.id.btnClose, 1);
    sViewIds.put(R.id.edtName, 2);
    sViewIds.put(R.id.tvConditionTitle, 3);
    sViewIds.put(R.id.layoutCondition, 4);
    sViewIds.put(R.id.tvConditionResult, 5);
    sViewIds.put(R.id.btnEditCondition, 6);
    sViewIds.put(R.id.layoutActionTitle, 7);
    sViewIds.put(R.id.btnPickSceneAction, 8);
    sViewIds.put(R.id.rvData, 9);
    sViewIds.put(R.id.layoutButtonFunction, 10);
    sViewIds.put(R.id.btnSave, 11);
    sViewIds.put(R.id.btnDelete, 12);
  }

  public AddConditionBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Thirteen slots hold the root at 0 plus the twelve ids in sViewIds. The size must stay above
    // the highest slot number, or the lookup would run past the end of the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewIds));
  }

  private AddConditionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The slots are passed in the superclass parameter order, not in id order. Each cast must
    // match the type of the view found in that slot, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 0, (ImageButton) bindings[1], (TextView) bindings[12], (ImageButton) bindings[6], (ImageView) bindings[8], (TextView) bindings[11], (CustomEditText) bindings[2], (LinearLayout) bindings[7], (LinearLayout) bindings[10], (LinearLayout) bindings[4], (RecyclerView) bindings[9], (TextView) bindings[5], (TextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag that the root view carried into mapBindings. setRootTag then stores this
    // binding on the root so it can be looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // 1 is the only bit this binding uses. requestRebind then schedules executeBindings to run
      // later rather than running it now.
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
    // Stores nothing and returns true for any variableId and any value, null included.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flag under the same lock the writers use. With no view updates to apply,
    // hasPendingBindings returns false from here until the next invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
