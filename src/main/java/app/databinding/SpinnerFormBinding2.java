/*
 * Holds five views of one layout as public final fields: an image, two linear layouts, a label and
 * a spinner. The constructor stores iconImage in btnBack, topLayout in layoutChangeWifiMultiDevice
 * and bottomLayout in layoutRaltaLor. The two layouts must therefore be passed in that positional
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerFormBinding2 extends ViewDataBinding {
    public final LinearLayout layoutRaltaLor;
    public final ImageView btnBack;
    public final Spinner selector;
    public final LinearLayout layoutChangeWifiMultiDevice;
    public final TextView titleText;

    protected SpinnerFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , LinearLayout topLayout
        , LinearLayout bottomLayout
        , TextView titleText
        , Spinner selector
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = iconImage;
        this.layoutChangeWifiMultiDevice = topLayout;
        this.layoutRaltaLor = bottomLayout;
        this.titleText = titleText;
        this.selector = selector;
    }

}
