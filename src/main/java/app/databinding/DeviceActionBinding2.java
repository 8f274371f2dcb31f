/*
 * Holds references to a row with a name TextView plus edit and delete ImageViews, supplied by a
 * subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceActionBinding2 extends ViewDataBinding {

    public final ImageView btnDelete;
    public final ImageView btnEdit;
    public final TextView deviceName;

    /**
     * The deleteButton and editButton arguments land in btnDelete and btnEdit.
     * DeviceActionViewBinding passes map slots 3 and 2 for them.
     */
    protected DeviceActionBinding2(Object _bindingComponent, View _root,
                                   int _localFieldCount, ImageView deleteButton, ImageView editButton,
                                   TextView deviceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = deleteButton;
        this.btnEdit = editButton;
        this.deviceName = deviceName;
    }

}
