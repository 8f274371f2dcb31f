/*
 * Binds a LinearLayout-rooted layout to the twenty-two views of DetailsBinding. The public
 * constructor has mapBindings fill 23 slots, with the root in slot 0 and each id in the slot set
 * in the static block. The private constructor then casts each slot to the type the base
 * constructor expects at that position. The binding keeps no variables or observed fields, so its
 * dirty flag only tracks whether a rebind is pending.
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
 * Smart lock password screen: password details, expiry time picker, save and delete.
 */
public class TimeKeypadBindingImpl extends DetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The slot numbers here and the argument order in the private constructor must agree: btnBack
    // in slot 11 reaches the base as an ImageView, btnSave in slot 15 as a MaterialFancyButton,
    // and btnPickTime in slot 3 and btnDelete in slot 20 as TextViews.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.descriptionText, 2);
    sViewsWithIds.put(R.id.btnPickTime, 3);
    sViewsWithIds.put(R.id.statusText, 4);
    sViewsWithIds.put(R.id.valueText, 5);
    sViewsWithIds.put(R.id.unitText, 6);
    sViewsWithIds.put(R.id.nameText, 7);
    sViewsWithIds.put(R.id.addressText, 8);
    sViewsWithIds.put(R.id.typeText, 9);
    sViewsWithIds.put(R.id.stateText, 10);
    sViewsWithIds.put(R.id.btnBack, 11);
    sViewsWithIds.put(R.id.noteText, 12);
    sViewsWithIds.put(R.id.footerText, 13);
    sViewsWithIds.put(R.id.btnMoreOption, 14);
    sViewsWithIds.put(R.id.btnSave, 15);
    sViewsWithIds.put(R.id.hintText, 16);
    sViewsWithIds.put(R.id.statusImage, 17);
    sViewsWithIds.put(R.id.leftLayout, 18);
    sViewsWithIds.put(R.id.rightLayout, 19);
    sViewsWithIds.put(R.id.btnDelete, 20);
    sViewsWithIds.put(R.id.detailText, 21);
    sViewsWithIds.put(R.id.extraText, 22);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public TimeKeypadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the root plus the 22 mapped ids, so the slots run from 0 to 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private TimeKeypadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        );
    // Slot 0 is the root and must be a LinearLayout; its tag is cleared once the mapping has found
    // it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0, replacing the all-ones start value, and requestRebind then schedules
      // executeBindings.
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
    // Stores nothing and returns true for any id and value.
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
