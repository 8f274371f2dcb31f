/*
 * Holds final references to eight views of a swipeable item: two RelativeLayouts, an ImageView,
 * three LinearLayouts, a SwipeLayout and a TextView. The constructor sets them all once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

public abstract class SwipeItemBinding extends ViewDataBinding {


    public final RelativeLayout btnDeleteDevice;
    public final RelativeLayout btnEditDevice;
    public final ImageView icon;
    public final LinearLayout firstLayout;
    public final LinearLayout layoutRoot;
    public final LinearLayout thirdLayout;
    public final SwipeLayout swipeLayout;
    public final TextView text;

    /**
     * Parameter names differ from field names: contentLayout becomes btnDeleteDevice, backLayout
     * becomes btnEditDevice and secondLayout becomes layoutRoot. The two RelativeLayouts and the
     * three LinearLayouts share types, so a caller that swaps them still compiles.
     */
    protected SwipeItemBinding(Object bindingComponent, View view, int localFieldCount,
            RelativeLayout contentLayout, RelativeLayout backLayout, ImageView icon,
            LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
            SwipeLayout swipeLayout, TextView text) {
        super(bindingComponent, view, localFieldCount);
        this.btnDeleteDevice = contentLayout;
        this.btnEditDevice = backLayout;
        this.icon = icon;
        this.firstLayout = firstLayout;
        this.layoutRoot = secondLayout;
        this.thirdLayout = thirdLayout;
        this.swipeLayout = swipeLayout;
        this.text = text;
    }


}
