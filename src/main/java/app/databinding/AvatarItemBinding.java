/*
 * Concrete AvatarBinding for a layout whose root is a RelativeLayout that contains the ivAvatar
 * image. The public constructor has mapBindings collect the views into a two-slot array. The
 * private constructor then casts slot 1 to the avatar and slot 0 to the root, registers the
 * binding on the root and marks everything dirty. The layout declares no variables and no observed
 * fields, so a binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class AvatarItemBinding extends AvatarBinding {
    private final RelativeLayout mboundView0;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The root always takes slot 0, so ivAvatar is put in slot 1.
        sViewsWithIds.put(R.id.ivAvatar, 1);
    }

    /**
     * Bit mask of pending work. It is non-zero until executeBindings clears it, and
     * hasPendingBindings reads it under the same lock.
     */
    private long mDirtyFlags = -1L;

    public AvatarItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the array length: slot 0 for the root plus one slot for ivAvatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write from racing the reset in executeBindings on another
            // thread.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView)bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so it does not carry a stale value into the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
