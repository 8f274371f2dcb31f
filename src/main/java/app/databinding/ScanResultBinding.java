package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Binds the scan result screen: the result list, a progress bar, an empty-data text and the
 * navigation buttons. It holds no variables.
 */
public class ScanResultBinding extends LoadingListBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root LinearLayout, so the ids run from 1 to 8. Adding an id means raising the
    // slot count passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.btnReScan, 2);
    sViewsWithIds.put(R.id.tvTotalSuccess, 3);
    sViewsWithIds.put(R.id.layoutScan, 4);
    sViewsWithIds.put(R.id.rvScanResult, 5);
    sViewsWithIds.put(R.id.progressBar, 6);
    sViewsWithIds.put(R.id.tvNoData, 7);
    sViewsWithIds.put(R.id.btnGoHome, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ScanResultBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root plus eight ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private ScanResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are in base class parameter order, not slot order. For example, slot 8,
    // btnGoHome, comes second. The casts must match the layout's view types.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (MaterialFancyButton) bindings[8],
        (ImageView) bindings[2], (RelativeLayout) bindings[4], (ProgressBar) bindings[6],
        (RecyclerView) bindings[5], (TextView) bindings[7], (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with the single bit 0x1 and requests a pass.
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
      // Nothing is bound, so a pass just marks the binding clean.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
