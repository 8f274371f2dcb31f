/*
 * Binds a layout with a root LinearLayout holding four ImageViews, a MaterialFancyButton and a
 * LinearLayout grid, and passes them to the ImageGridBinding superclass. mapBindings fills a
 * seven-slot array using the id-to-slot table. The private constructor casts slots 1 to 6 in the
 * superclass parameter order. No variables or observed fields exist, so the update cycle is only
 * the dirty bit, which invalidateAll sets to 1 and executeBindings resets to 0.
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
 * Scene action picker for a curtain switch: open, stop and close choices.
 */
public class CurtainControlBindingImpl extends ImageGridBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // R.id.btnClose takes slot 1 and is cast to ImageView, the first of four ImageView parameters.
    // Slots 1 to 4 share a type, so reordering these entries changes which image each superclass
    // field gets without a cast error.
    sViewsWithIds.put(R.id.btnClose, 1);
    sViewsWithIds.put(R.id.icon2, 2);
    sViewsWithIds.put(R.id.icon3, 3);
    sViewsWithIds.put(R.id.icon4, 4);
    sViewsWithIds.put(R.id.btnSave, 5);
    sViewsWithIds.put(R.id.gridLayout, 6);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public CurtainControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CurtainControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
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
    // Returns false for every local field id, in line with the local field count of 0 given to the
    // superclass.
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
