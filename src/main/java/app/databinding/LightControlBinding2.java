/*
 * Binds a light-control screen: a RelativeLayout root over two LinearLayouts, five
 * AppCompatButtons, two AppCompatImageButtons, a ColorPicker and a ProgressBar, all located by id.
 * The constructor maps twelve slots, hands the eleven views to the base binding, keeps and tags
 * the root, then calls invalidateAll(). Because executeBindings() evaluates nothing, the rebind
 * that follows only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class LightControlBinding2 extends ColorPickerScreenBinding  {

    /**
     * Each id gets a slot from 1 to 11; mapBindings() places the root at 0, giving the count of 12
     * used below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutControl, 1);
        sViewsWithIds.put(R.id.btnWhite, 2);
        sViewsWithIds.put(R.id.btnFlash, 3);
        sViewsWithIds.put(R.id.btnStrobe, 4);
        sViewsWithIds.put(R.id.btnFade, 5);
        sViewsWithIds.put(R.id.btnSmooth, 6);
        sViewsWithIds.put(R.id.colorPicker, 7);
        sViewsWithIds.put(R.id.layoutBrightness, 8);
        sViewsWithIds.put(R.id.btnDecrease, 9);
        sViewsWithIds.put(R.id.btnIncrease, 10);
        sViewsWithIds.put(R.id.loading, 11);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LightControlBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private LightControlBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order: slot 9, an image button, comes
        // first and slot 11, the progress bar, comes last. A view of another type at any of these
        // ids throws ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (com.torronex.app.ui.common.view.ColorPicker) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ProgressBar) bindings[11]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block, so the lock is not held while a rebind is
        // requested.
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
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
