/*
 * Holds a name TextView and a MaterialFancyButton for a zone row. The constructor takes the button
 * before the name, and subclasses must keep that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class DeviceZoneBinding extends ViewDataBinding {
    public final TextView deviceName;
    public final MaterialFancyButton prisaDexButton;

    protected DeviceZoneBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialFancyButton prisaDexButton
            , TextView deviceName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceName = deviceName;
        this.prisaDexButton = prisaDexButton;
    }
}
