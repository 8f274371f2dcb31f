/*
 * Binds the add-device completion screen: an animation view, two text views and a back-home
 * button, each cast from its slot and passed to the AnimatedActionBinding superclass. There are no
 * variables or observed fields. Construction therefore only marks the binding dirty and schedules
 * one pass of executeBindings(), which resets the flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class AddDeviceDoneBinding extends AnimatedActionBinding {

    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slots 1 to 4 must match the indices the private constructor casts. A different view type
        // in a slot makes its cast throw ClassCastException.
        viewIdMap.put(R.id.adddevicescene_adddone_animation_view, 1);
        viewIdMap.put(R.id.adddevicescene_adddone_adddone_description, 2);
        viewIdMap.put(R.id.textView20, 3);
        viewIdMap.put(R.id.adddevicescene_adddone_adddone_backhome_btn, 4);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public AddDeviceDoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private AddDeviceDoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order: slot 4 first, then 2, 1 and
        // 3. The leading 0 is the number of observed fields.
        super(bindingComponent, root, 0
                , (MaterialFancyButton) bindings[4]
                , (TextView) bindings[2]
                , (LottieAnimationView) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled pass works on a fully built
        // binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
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
