/*
 * Binds a ConstraintLayout root with a RelativeLayout, an ImageView, two MaterialFancyButtons and
 * a WebView located by id. The constructor maps six slots, gives the five views to the base
 * binding, keeps the root, tags it and calls invalidateAll(). executeBindings() only clears the
 * flag, so the WebView is not loaded here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class WebPageBinding extends WebViewBinding2  {

    /**
     * Slots 1 to 5 go to these ids and slot 0 to the root, so mapBindings() is told 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.btnSupport, 3);
        sViewsWithIds.put(R.id.btnGoWebsite, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in base-constructor order, slots 2, 4, 3, 1, 5, so btnGoWebsite in slot 4
        // precedes btnSupport in slot 3.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[4]
                , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.webkit.WebView) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Any nonzero flag, including the initial -1, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The value is not kept; any id yields true.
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
}
