package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.ColorPicker;
import com.torronex.lifi_home.R;

/**
 * Binds a layout holding a single ColorPicker. There are no variables, so there is no observable
 * state.
 */
public class ColorPickerBinding4 extends ColorPickerBinding3 {

  private static final SparseIntArray sViewsWithIds;

  static {
    // One id in slot 1. Slot 0 is the root RelativeLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.colorPicker, 1);
  }
  // views
  private final RelativeLayout mboundView0;

  public ColorPickerBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root and the picker.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private ColorPickerBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ColorPicker) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tag the layout left on the root.
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Narrows the all-ones initial flags to 0x1 and requests the first pass.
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
      // Resetting the flags is the whole pass, since there are no values to push.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
