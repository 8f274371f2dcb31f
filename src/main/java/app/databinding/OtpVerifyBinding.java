/*
 * Binds a LinearLayout-rooted verification form into EditFormBinding: a message text, six EditText
 * cells and two action texts. The tree is mapped once into a ten-slot array, and each slot is cast
 * into the superclass's order. The binding is then attached to the root. Because nothing is bound,
 * a rebind only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class OtpVerifyBinding extends EditFormBinding {

    private final LinearLayout rootLayout;
    // view id -> index in the mapped bindings array
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Slots run from 1 to 9; keep them unique and below the 10 given to mapBindings, because
        // slot 0 is the root.
        viewIdIndex.put(R.id.tvOTPMessage, 1);
        viewIdIndex.put(R.id.tv1, 2);
        viewIdIndex.put(R.id.tv2, 3);
        viewIdIndex.put(R.id.tv3, 4);
        viewIdIndex.put(R.id.tv4, 5);
        viewIdIndex.put(R.id.tv5, 6);
        viewIdIndex.put(R.id.tv6, 7);
        viewIdIndex.put(R.id.btnResend, 8);
        viewIdIndex.put(R.id.btnVerify, 9);
    }

    public OtpVerifyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdIndex));
    }
    private OtpVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order puts btnResend (slot 8) and btnVerify (slot 9) first, then tv1 to tv6
        // (slots 2 to 7), and tvOTPMessage (slot 1) last.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's mapping tag is cleared so setRootTag can store this binding on it.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // The first rebind is requested here; until executeBindings runs, the flag stays at 1.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    /**
     * The flag is nonzero from construction until the first executeBindings, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing can be set on this layout; every id is accepted without effect.
     */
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
     * No expressions exist, so the pass only resets the flag under the lock.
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
