/*
 * Maps a FrameLayout root and eleven views found by id into superclass fields. The views are a
 * container, a toolbar with back, title and share controls, a RecyclerView with an empty-state
 * text, a loading layout with a ProgressBar, and two action text views. Construction fills a
 * twelve-slot array, casts each slot in the superclass order, tags the root and calls
 * invalidateAll(). The single dirty bit is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

/**
 * Binds eleven views and the root; no variables, so executeBindings() only clears the flags.
 */
public class RecyclerListBinding2Impl extends RecyclerListBinding2 {

    /**
     * Ids map to slots 1..11. The array's size in the public constructor must stay one above the
     * highest slot.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layoutContainer, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.btnBack, 3);
        viewIdMap.put(R.id.tvTitle, 4);
        viewIdMap.put(R.id.btnShareMore, 5);
        viewIdMap.put(R.id.rvData, 6);
        viewIdMap.put(R.id.tvDataEmpty, 7);
        viewIdMap.put(R.id.layoutLoading, 8);
        viewIdMap.put(R.id.progressBar, 9);
        viewIdMap.put(R.id.btnDelete, 10);
        viewIdMap.put(R.id.btnActive, 11);
    }

    private final FrameLayout rootLayout;

    /**
     * -1L keeps hasPendingBindings() true until the constructor's invalidateAll() sets 0x1.
     */
    private long dirtyFlags = -1L;

    public RecyclerListBinding2Impl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: index 0 for the root plus the eleven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    /**
     * Sets 0x1 rather than OR-ing, because 0x1 is the only bit. requestRebind() then schedules
     * executeBindings() to clear it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered (the super call gets 0), so onFieldChange() never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the same lock as hasPendingBindings() keeps the two from reading
        // a half-updated value.
        synchronized (this) {
            dirtyFlags = 0x0;
        }
    }

    private RecyclerListBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass order, not the slot order. Slot 11 (btnActive) comes
        // first as a TextView, slot 3 (btnBack) second as an ImageView, and slot 2 (toolbar) ninth
        // as a RelativeLayout. A cast that doesn't match the layout's view type fails when the
        // binding is created.
        super(bindingComponent, root, 0
                ,(TextView) bindings[11]
                ,(ImageView) bindings[3]
                ,(TextView) bindings[10]
                ,(ImageButton) bindings[5]
                ,(LinearLayout) bindings[1]
                ,(LinearLayout) bindings[8]
                ,(ProgressBar) bindings[9]
                ,(RecyclerView) bindings[6]
                ,(RelativeLayout) bindings[2]
                ,(TextView) bindings[7]
                ,(TextView) bindings[4]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
