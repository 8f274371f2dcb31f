/*
 * Abstract binding for a swipeable row. It keeps two RelativeLayout panels, two ImageViews, two
 * LinearLayout rows, the SwipeLayout and a title TextView as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

public abstract class SwipeItemBinding2 extends ViewDataBinding {

    // views
    public final RelativeLayout btnDeleteDevice;
    public final RelativeLayout btnEditDevice;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout topRow;
    public final LinearLayout bottomRow;
    public final SwipeLayout swipeLayout;
    public final TextView titleText;

    /**
     * leftPanel is stored in btnDeleteDevice and rightPanel in btnEditDevice, and the other
     * parameters keep their names. Because both panels share one type, swapping them would compile
     * without error.
     */
    protected SwipeItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
             RelativeLayout leftPanel,
             RelativeLayout rightPanel,
             ImageView leftIcon,
             ImageView rightIcon,
             LinearLayout topRow,
             LinearLayout bottomRow,
             SwipeLayout swipeLayout,
             TextView titleText   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.btnDeleteDevice = leftPanel;
        this.btnEditDevice = rightPanel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
    }
}
