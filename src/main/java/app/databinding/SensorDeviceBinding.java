/*
 * Holds three labels of one layout as public final fields: name, humidity and temperature. All
 * three share one type, so the subclass must pass them in constructor order: name, humidity,
 * temperature.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SensorDeviceBinding extends ViewDataBinding {
    public final TextView humidityText;
    public final TextView nameText;
    public final TextView temperatureText;

    protected SensorDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , TextView humidityText
        , TextView temperatureText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.humidityText = humidityText;
        this.temperatureText = temperatureText;
    }

}
