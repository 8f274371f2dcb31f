/*
 * Holds six views of one layout as public final fields, which a subclass sets once through the
 * protected constructor. Some parameters are stored under other names: backImage goes to btnBack
 * and titleText goes to btnBackToHome. Callers must therefore pass arguments by parameter
 * position, not by field name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeviceListBinding2 extends ViewDataBinding {
    public final ImageView btnBack;
    public final RecyclerView deviceList;
    public final TextView emptyText;
    public final ProgressBar loadingBar;
    public final RelativeLayout listLayout;
    public final TextView btnBackToHome;

    protected DeviceListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage
        , TextView titleText
        , RelativeLayout listLayout
        , ProgressBar loadingBar
        , RecyclerView deviceList
        , TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = backImage;
        this.btnBackToHome = titleText;
        this.listLayout = listLayout;
        this.loadingBar = loadingBar;
        this.deviceList = deviceList;
        this.emptyText = emptyText;
    }

}
