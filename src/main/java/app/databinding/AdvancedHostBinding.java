/*
 * Binds a layout whose root is a ConstraintLayout holding one FragmentContainerView, and passes
 * that container up to FragmentHostBinding2. The public constructor maps the view tree into an
 * array once, and the private constructor unpacks that array by index. The layout has no variables
 * or expressions, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.torronex.lifi_home.R;

public class AdvancedHostBinding extends FragmentHostBinding2 {

    private final ConstraintLayout rootLayout;
    // view id -> index in the mapped bindings array
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.fragment_advanced_host_fragment, 1);
    }

    public AdvancedHostBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2 covers slot 0 (the root) and slot 1 (the fragment container); null means the
        // layout has no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndex));
    }
    private AdvancedHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root carries a tag that is used only while mapping; clearing it frees the tag before
        // setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // the first executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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


    /**
     * Nothing is bound, so the only work is to reset the flag to 0; after that hasPendingBindings
     * returns false until invalidateAll is called again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
