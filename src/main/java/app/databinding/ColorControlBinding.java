/*
 * Binds a layout whose root LinearLayout holds a DimPicker, a RelativeLayout, a LinearLayout and a
 * TextView, and passes those four views to the DimPickerBinding superclass. The public constructor
 * asks mapBindings for a five-slot array built from the id-to-slot table. The private one casts
 * slots 1 to 4 in that order. With no variables or observed fields, invalidateAll and
 * executeBindings only set and clear the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torronex.lifi_home.R;

/**
 * Dim control of a DMX zone: dim picker, value text and buttons.
 */
public class ColorControlBinding extends DimPickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.picker, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.buttonLayout, 3);
    sViewsWithIds.put(R.id.valueText, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ColorControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count must exceed the highest slot index in sViewsWithIds, which is 4 here, plus slot 0
    // for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ColorControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.torronex.app.ui.common.view.DimPicker) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the root's tag removes the layout marker that mapBindings read, before setRootTag
    // attaches this binding to the root view.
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
