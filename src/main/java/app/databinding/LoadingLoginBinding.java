/*
 * Binds a ConstraintLayout root and ten views found by id into superclass fields: a Guideline, two
 * images, three text views, a LinearLayout panel, two MaterialFancyButtons and a SpinKitView. The
 * binding holds no variables, so the only state is one dirty bit. invalidateAll() sets the bit
 * during construction, and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class LoadingLoginBinding extends LoadingGuideBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.imageView, 1);
        // The guideline id is written with a fully qualified R. It still fills slot 2 like the
        // other entries.
        viewIdMap.put(com.torronex.lifi_home.R.id.guideline, 2);
        viewIdMap.put(R.id.imageView2, 3);
        viewIdMap.put(R.id.textView, 4);
        viewIdMap.put(R.id.textView2, 5);
        viewIdMap.put(R.id.textView3, 6);
        viewIdMap.put(R.id.loading_scene__loading__login_panel, 7);
        viewIdMap.put(R.id.registerscene_login_login_btn, 8);
        viewIdMap.put(R.id.loading_scene__loading__register__btn, 9);
        viewIdMap.put(R.id.loading_scene__loading__progress, 10);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public LoadingLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: slot 0 for the root and slots 1..10 as listed in viewIdMap. Adding a view
        // means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses. Setting it makes hasPendingBindings()
            // true until the scheduled pass clears it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0;
        }
    }

    private LoadingLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (guideline) comes first. The two MaterialFancyButtons arrive as slot 9 then slot
        // 8, which is the reverse of their map order, because the superclass lists them that way.
        super(bindingComponent, root, 0
                ,(Guideline) bindings[2]
                ,(ImageView) bindings[1]
                ,(ImageView) bindings[3]
                ,(LinearLayout) bindings[7]
                ,(SpinKitView) bindings[10]
                ,(MaterialFancyButton) bindings[9]
                ,(MaterialFancyButton) bindings[8]
                ,(TextView) bindings[4]
                ,(TextView) bindings[5]
                ,(TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
