/*
 * Binds a screen to BubbleNavBinding: a top container, add and back buttons, a group spinner, a
 * bubble navigation view with six toggle buttons, and a fragment container. mapBindings fills
 * fourteen slots, and the constructor casts each one in the superclass parameter order rather than
 * in slot order. The state is one dirty bit: invalidateAll sets it during construction,
 * executeBindings clears it, and hasPendingBindings reads it. setVariable and onFieldChange change
 * nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.torronex.lifi_home.R;

public class GroupSceneBindingImpl extends BubbleNavBinding {
  private static final SparseIntArray sViewIds = new SparseIntArray();

  private long mDirtyFlags = -1L;

  /**
   * Holds the root ConstraintLayout from slot 0. It is a separate view from the layoutContainer
   * ConstraintLayout in slot 1.
   */
  private final ConstraintLayout rootLayout2;

  static {
    // Slots 7 to 12 hold the six BubbleToggleView buttons that are passed to the superclass.
    sViewIds.put(R.id.layoutContainer, 1);
    sViewIds.put(R.id.btnAdd, 2);
    sViewIds.put(R.id.btnBack, 3);
    sViewIds.put(R.id.layoutSpinnerGroup, 4);
    sViewIds.put(R.id.spinnerGroup, 5);
    sViewIds.put(R.id.groupscene_nav_view, 6);
    sViewIds.put(R.id.btnHSV, 7);
    sViewIds.put(R.id.btnTemp, 8);
    sViewIds.put(R.id.btnEffect, 9);
    sViewIds.put(R.id.btnDance, 10);
    sViewIds.put(R.id.btnSchedule, 11);
    sViewIds.put(R.id.btnDeviceList, 12);
    sViewIds.put(R.id.fragmentContainer, 13);
  }

  public GroupSceneBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Fourteen slots hold the root plus the thirteen mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewIds));
  }

  private GroupSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The toggles go in as slots 10, 12, 9, 7, 11, 8 (btnDance, btnDeviceList, btnEffect, btnHSV,
    // btnSchedule, btnTemp). Changing any slot number in the table above means changing the
    // matching index here too.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[3], (BubbleToggleView) bindings[10], (BubbleToggleView) bindings[12], (BubbleToggleView) bindings[9], (BubbleToggleView) bindings[7], (BubbleToggleView) bindings[11], (BubbleToggleView) bindings[8], (FrameLayout) bindings[13], (BubbleNavigationConstraintView) bindings[6], (ConstraintLayout) bindings[1], (LinearLayout) bindings[4], (Spinner) bindings[5]);
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // A single bit is enough because there are no variables to track one by one.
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
    boolean variableSet = true;
    // Returns true without storing anything, whatever the id.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to write to the views, so clearing the bit is all a rebind does.
      mDirtyFlags = 0;
    }
  }
}
