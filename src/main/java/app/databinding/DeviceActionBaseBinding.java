/*
 * Abstract data-binding base for a device row that exposes delete and edit image buttons and a
 * device label as public final fields, set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceActionBaseBinding extends ViewDataBinding {

    public final ImageView btnDelete;
    public final ImageView btnEdit;
    public final TextView deviceText;


    protected DeviceActionBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView deleteButton, ImageView editButton, TextView deviceText) {
        super(bindingComponent, view, localFieldCount);
        // Arguments arrive as delete, edit, text, and DeviceActionItemBinding passes its views in
        // that order.
        this.btnDelete = deleteButton;
        this.btnEdit = editButton;
        this.deviceText = deviceText;
    }

}
