/*
 * Binds a MaterialCardView root, a QR image and a close button, found by id, into superclass
 * fields. Nothing is observed, so construction ends with invalidateAll() and the first rebind only
 * clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class QrCodeBinding extends QrInfoDialogBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivQRCode, 1);
        viewIdMap.put(R.id.btnClose, 2);
    }

    /**
     * The root is a MaterialCardView, and slot 0 is cast to that type.
     */
    private final MaterialCardView rootCard;

    private long dirtyFlags = -1L;

    public QrCodeBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two ids from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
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

    private QrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (btnClose) precedes slot 1 (ivQRCode) because the superclass takes the button
        // first.
        super(bindingComponent, root, 0
                ,(MaterialFancyButton) bindings[2]
                ,(ImageView) bindings[1]
        );
        this.rootCard = (MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
