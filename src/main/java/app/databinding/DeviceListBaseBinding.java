/*
 * Abstract data-binding base for a device list entry that exposes a name label, an icon and a
 * RecyclerView as public final fields, assigned once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeviceListBaseBinding extends ViewDataBinding {

    public final TextView deviceName;
    public final ImageView icon;
    public final RecyclerView dataList;


    protected DeviceListBaseBinding(Object bindingComponent, View view, int localFieldCount, TextView deviceName, ImageView icon, RecyclerView dataList) {
        super(bindingComponent, view, localFieldCount);
        this.deviceName = deviceName;
        this.icon = icon;
        this.dataList = dataList;
    }




}
