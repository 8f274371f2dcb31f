/*
 * Connects the views of a dialog layout to the AnimationDialogBinding superclass, with no bound
 * variables or expressions. The public constructor has ViewDataBinding.mapBindings gather the
 * layout's views into an array indexed by the slot numbers in viewIds. The private constructor
 * then hands those views to the superclass and marks the binding dirty. invalidateAll sets
 * mDirtyFlags and schedules a rebind. executeBindings, which runs later, only clears the flags, so
 * hasPendingBindings reports true from construction until that first rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class AddFailedApBinding extends AnimationDialogBinding {

    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is kept for the root
     * view, so six ids need the seven slots requested from mapBindings.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.adddevicescene_addfailedap_imageview, 1);
        viewIds.put(R.id.adddevicescene_addfailedap_description, 2);
        viewIds.put(R.id.adddevicescene_addfailedap_textView20, 3);
        viewIds.put(R.id.adddevicescene_addfailedap_home_btn, 4);
        viewIds.put(R.id.adddevicescene_addfailedap_getsupport_btn, 5);
        viewIds.put(R.id.adddevicescene_addfailedap_retry_btn, 6);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public AddFailedApBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
            null, viewIds));
    }
    private AddFailedApBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass in its parameter order, not in slot order: slot 2 comes first
        // and the Lottie view from slot 1 comes fourth, so a view added to the layout must be
        // placed to match that constructor.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (MaterialFancyButton) bindings[5]
            , (MaterialFancyButton) bindings[4]
            , (LottieAnimationView) bindings[1]
            , (MaterialFancyButton) bindings[6]
            , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
