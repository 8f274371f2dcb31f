/*
 * Keeps six views of one layout in public final fields, each set once by the protected
 * constructor. They are a SwipeLayout, left and right LinearLayouts, a RelativeLayout, an
 * ImageButton and a TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

public abstract class SwipeRowBinding extends ViewDataBinding {
    public final ImageButton btnEditName;
    public final RelativeLayout btnDeleteDevice;
    public final LinearLayout leftLayout;
    public final TextView labelText;
    public final LinearLayout rightLayout;
    public final SwipeLayout swipeLayout;
    protected SwipeRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentLayout
        , ImageButton actionButton
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , SwipeLayout swipeLayout
        , TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // actionButton is stored as btnEditName and contentLayout as btnDeleteDevice. The other
        // four fields keep their parameter names.
        this.btnEditName = actionButton;
        this.btnDeleteDevice = contentLayout;
        this.leftLayout = leftLayout;
        this.labelText = labelText;
        this.rightLayout = rightLayout;
        this.swipeLayout = swipeLayout;
    }
}
