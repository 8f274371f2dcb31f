/*
 * Gives typed access to three views of one layout: a collapse icon, a list and a group label. The
 * subclass passes them in constructor order (icon, list, label), and they stay fixed for the life
 * of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeviceGroupBinding2 extends ViewDataBinding {
    public final ImageView collapseIcon;
    public final TextView groupNameText;
    public final RecyclerView deviceList;

    protected DeviceGroupBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView collapseIcon
        , RecyclerView deviceList
        , TextView groupNameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapseIcon = collapseIcon;
        this.deviceList = deviceList;
        this.groupNameText = groupNameText;
    }

}
