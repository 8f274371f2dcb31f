/*
 * Binds an avatar row whose layout has a RelativeLayout root holding two images and a text view,
 * and carries no data variables. The constructor resolves the views through viewIndexMap, hands
 * them to AvatarStatusBinding and schedules a first bind. From then on, dirtyFlags records whether
 * a bind is pending: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torronex.lifi_home.R;

public class ActiveAvatarBinding extends AvatarStatusBinding {

    /**
     * Maps each child view id to its slot in the array built by mapBindings; slot 0 is the root,
     * so the ids take slots 1 to 3.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.ivAvatar, 1);
        viewIndexMap.put(R.id.ivActive, 2);
        viewIndexMap.put(R.id.tvName, 3);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, which is nonzero, so the binding already counts as pending before
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public ActiveAvatarBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the array size: the root plus three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }

    private ActiveAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] objects
    ) {
        // objects[2] (ivActive) becomes activeIcon, objects[1] (ivAvatar) becomes avatarImage and
        // objects[3] (tvName) becomes nameText; the 0 means no observable local fields.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) objects[2]
                , (android.widget.ImageView) objects[1]
                , (android.widget.TextView) objects[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
}
