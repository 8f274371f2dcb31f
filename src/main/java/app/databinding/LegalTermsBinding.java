/*
 * Binds a ConstraintLayout root, a RadioGroup, three RadioButtons and a WebView, found by id, into
 * superclass fields. There are no variables or observed fields. Construction maps the views, casts
 * them in the superclass order, tags the root with this binding and calls invalidateAll(), whose
 * rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class LegalTermsBinding extends RadioWebBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.legal_radio_group, 1);
        viewIdMap.put(R.id.anonymous_term_of_user_rbtn, 2);
        viewIdMap.put(R.id.anonymous_privacy_policy_rbtn, 3);
        viewIdMap.put(R.id.anonymous_end_of_support_rbtn, 4);
        viewIdMap.put(R.id.webView, 5);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public LegalTermsBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, and slots 1..5 as set in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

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
        // Returns true for any variable id, but nothing is kept. The layout has no variables to
        // receive it.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so the pass only resets the flag that
        // hasPendingBindings() reads.
        synchronized (this) {
            dirtyFlags = 0x0;
        }
    }

    private LegalTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (anonymous_end_of_support_rbtn) is passed first and slot 1 (legal_radio_group)
        // fourth, following the superclass parameters. A slot edit in viewIdMap must be mirrored
        // here.
        super(bindingComponent, root, 0
                ,(RadioButton) bindings[4]
                ,(RadioButton) bindings[2]
                ,(RadioButton) bindings[3]
                ,(RadioGroup) bindings[1]
                ,(WebView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
