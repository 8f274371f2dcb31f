/*
 * Exposes the close button, the save button and the RecyclerView of one layout as public final
 * fields, which the protected constructor sets once from views a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ButtonListBinding extends ViewDataBinding {
    public final ImageButton btnClose;
    public final RecyclerView itemList;
    public final MaterialFancyButton btnSave;
    protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , MaterialFancyButton saveButton
        , RecyclerView itemList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // closeButton is stored as btnClose and saveButton as btnSave, so the parameter order
        // differs from the field order.
        this.btnClose = closeButton;
        this.btnSave = saveButton;
        this.itemList = itemList;
    }
}
