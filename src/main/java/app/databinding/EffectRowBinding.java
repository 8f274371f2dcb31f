/*
 * Creates the binding for a layout whose root is a SwipeLayout. The root holds a rowBG
 * LinearLayout, edit and delete RelativeLayouts, an edit ImageView, root and container
 * LinearLayouts, and a TextView for the effect name. mapBindings collects the root and the seven
 * ids into an eight-slot array, and the private constructor hands all eight views to
 * SwipeItemBinding in that class's parameter order. The root SwipeLayout is both passed to the
 * superclass and kept in swipeLayout. Afterwards only dirtyFlags changes, marking whether a rebind
 * is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.torronex.lifi_home.R;

public class EffectRowBinding extends SwipeItemBinding  {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Each index here must match a cast in the private constructor; changing one without the
        // other hands the wrong view to a parameter.
        viewIdMap.put(R.id.rowBG, 1);
        viewIdMap.put(R.id.btnEditDevice, 2);
        viewIdMap.put(R.id.img_edit, 3);
        viewIdMap.put(R.id.btnDeleteDevice, 4);
        viewIdMap.put(R.id.layoutRoot, 5);
        viewIdMap.put(R.id.tvEffectName, 6);
        viewIdMap.put(R.id.layoutContainer, 7);
    }

    // views
    private final SwipeLayout swipeLayout;

    // control flags
    private long dirtyFlags = -1L;

    public EffectRowBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: index 0 for the root plus indices 1 to 7 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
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
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
        return false;
    }

    private EffectRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 4, 2, 3, 7, 5, 1, 0, 6 to fit the superclass parameters, so the root
        // from slot 0 goes in seventh place.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        this.swipeLayout = (com.daimajia.swipe.SwipeLayout) bindings[0];
        // The tag the layout left on the root is cleared before setRootTag stores this binding
        // there.
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
