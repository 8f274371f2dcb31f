/*
 * Binds a layout whose root LinearLayout holds a bubble navigation bar with two toggle tabs, left
 * and right LinearLayouts and a title TextView, and passes those six views to the
 * BubbleNavBinding3 superclass. mapBindings fills a seven-slot array from sViewsWithIds, and the
 * private constructor casts slots 1 to 6 in a fixed order. No variables are declared, so
 * setVariable stores nothing. executeBindings only clears the dirty bit that invalidateAll set.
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
 * Zone control sheet: title and a two-tab bottom bar.
 */
public class ControlModeBinding extends BubbleNavBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navigationBar, 1);
    // Both tabs are BubbleToggleView and both layouts are LinearLayout. Swapping slots 2 and 3, or
    // 4 and 5, would therefore pass the casts but bind the wrong view to each superclass field.
    sViewsWithIds.put(R.id.firstTab, 2);
    sViewsWithIds.put(R.id.secondTab, 3);
    sViewsWithIds.put(R.id.leftLayout, 4);
    sViewsWithIds.put(R.id.rightLayout, 5);
    sViewsWithIds.put(R.id.titleText, 6);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ControlModeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ControlModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.gauravk.bubblenavigation.BubbleNavigationConstraintView) bindings[1]
        , (com.gauravk.bubblenavigation.BubbleToggleView) bindings[2]
        , (com.gauravk.bubblenavigation.BubbleToggleView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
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
