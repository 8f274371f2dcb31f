/*
 * Concrete binding for a card item with a background layout, an icon and a name text. The views
 * are looked up by id and passed to CardItemBaseBinding, with the ConstraintLayout root kept here.
 * It has no variables or observable fields, so its only state is one dirty bit. The constructor
 * sets that bit through invalidateAll, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class EffectItemBinding extends CardItemBaseBinding  {

    /**
     * The root is in slot 0, the background in 1, the icon in 2 and the name in 3; the largest
     * slot plus one gives the 4 passed to mapBindings.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put( R.id.layoutBackground, 1 );
        VIEW_IDS.put( R.id.ivIcon, 2 );
        VIEW_IDS.put( R.id.tvEffectName, 3 );
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EffectItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private EffectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        // Arguments go in the superclass's order, icon (2), background (1), name (3), rather than
        // slot order. The 0 means no observable fields.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindingMap[2]
                , (android.widget.LinearLayout) bindingMap[1]
                , (android.widget.TextView) bindingMap[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindingMap[0];
        // Drops the root's layout tag once the views are mapped; setRootTag then stores this
        // binding on the root.
        this.rootLayout.setTag( null );
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Marks the single binding bit dirty; hasPendingBindings stays true from here until
            // executeBindings resets it to zero.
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
        // Accepts any id and value, stores nothing and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _data, int _sourceId) {
        // No observable fields exist, so a change report always yields false and triggers no
        // rebind.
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
