/*
 * Concrete binding for a page with a toolbar, a back image, a go-to-website button and a WebView.
 * It maps their ids into a five-slot array, passes the four views to WebPageBaseBinding and keeps
 * the ConstraintLayout root. With no variables or observable fields, its only state is one dirty
 * bit. invalidateAll sets that bit from the constructor, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class WebsiteBinding extends WebPageBaseBinding  {

    /**
     * The toolbar is in slot 1, back in 2, the button in 3, the WebView in 4 and the root in 0;
     * the highest slot plus one is the 5 passed to mapBindings.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put( R.id.btnBack, 2 );
        VIEW_IDS.put( R.id.btnGoWebsite, 3 );
        VIEW_IDS.put( R.id.toolbar, 1 );
        VIEW_IDS.put( R.id.webview, 4 );
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WebsiteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private WebsiteBinding(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        // Views are passed in the superclass's order: back (2), button (3), toolbar (1), WebView
        // (4). Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindingMap[2]
                , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindingMap[3]
                , (android.widget.RelativeLayout) bindingMap[1]
                , (android.webkit.WebView) bindingMap[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindingMap[0];
        this.rootLayout.setTag( null );
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind, so the binding counts as pending until
        // executeBindings runs.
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
    protected boolean onFieldChange(int localFieldId, Object _data, int _sourceId) {
        boolean retVal = false;
        return retVal;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
