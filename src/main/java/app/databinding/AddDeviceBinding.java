/*
 * Binds an add-device form layout. It finds seven views by id, casts them to their widget types
 * and hands them to the superclass, while keeping the root RelativeLayout itself. The public
 * constructor runs mapBindings, then the private constructor, which ends with invalidateAll so
 * that a first rebind is scheduled. The dirtyFlags field is guarded by the instance lock and
 * records whether that rebind is still pending; executeBindings only clears it and writes nothing
 * to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;

public class AddDeviceBinding extends SpinnerFormBinding3 {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for the
   * root, so the ids take slots 1 to 7.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts at -1 (every bit set), so the binding counts as pending until invalidateAll sets it to
   * 1 and executeBindings clears it to 0.
   */
  private long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.layoutToolbar, 1);
    viewIdMap.put(R.id.btnBack, 2);
    viewIdMap.put(R.id.spnDeviceType, 3);
    viewIdMap.put(R.id.edtAddress, 4);
    viewIdMap.put(R.id.spnGroup, 5);
    viewIdMap.put(R.id.spnHub, 6);
    viewIdMap.put(R.id.btnConnect, 7);
  }

  public AddDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 8 covers the root at index 0 plus the seven mapped ids at 1 to 7; the null argument
    // means no included layouts are mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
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
      if (dirtyFlags != 0L) {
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
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  private AddDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Local field count 0 means nothing observable is tracked, which matches onFieldChange
    // returning false. The casts are passed in the superclass constructor's parameter order, not
    // slot order, so slot 2 (btnBack) comes first.
    super(bindingComponent, root, 0,
        	(ImageView) bindings[2],
        	(TextView) bindings[7],
        	(CustomEditText) bindings[4],
        	(RelativeLayout) bindings[1],
        	(Spinner) bindings[3],
        	(Spinner) bindings[5],
        	(Spinner) bindings[6]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last so the flag is set and a rebind requested only after every field above is
    // assigned.
    invalidateAll();
  }
}
