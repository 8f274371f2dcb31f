/*
 * Binds a web view layout. It finds the toolbar, back button and WebView by id, passes them to
 * WebViewBinding and keeps the root ConstraintLayout. Construction runs mapBindings over four
 * slots, then casts and tags in the private constructor, ending with invalidateAll. The
 * instance-locked dirtyFlags value reads as pending until executeBindings clears it; no
 * expressions are bound, so that rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class WebViewBindingImpl extends WebViewBinding {
  /**
   * toolbar 1, btnBack 2, webview 3; slot 0 is the root.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 until invalidateAll sets 1; executeBindings sets 0, which hasPendingBindings reads as no
   * pending work.
   */
  private long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.btnBack, 2);
    viewIdMap.put(R.id.webview, 3);
  }

  public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root plus the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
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

  private WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Slot 2 (btnBack) is cast to ImageView, slot 1 (toolbar) to RelativeLayout and slot 3 to
    // WebView; a different widget under any of these ids would throw ClassCastException.
    super(bindingComponent, root, 0,
        	(ImageView) bindings[2],
        	(RelativeLayout) bindings[1],
        	(WebView) bindings[3]);
    // The root must be a ConstraintLayout for this cast to succeed; the binding is stored on it by
    // setRootTag before invalidateAll runs.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
