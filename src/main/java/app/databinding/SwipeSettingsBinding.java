/*
 * Holds the views of a swipeable settings row: a SwipeLayout, two side containers, three icons,
 * two inner layouts, a SeekBar, a SwitchButton and a title. A subclass passes them in the
 * constructor's parameter order. The two containers are stored under different names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class SwipeSettingsBinding extends ViewDataBinding {
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final RelativeLayout btnDeleteDevice;
    public final RelativeLayout btnEditDevice;
    public final SeekBar seekBar;
    public final SwitchButton switchButton;
    public final SwipeLayout swipeLayout;
    public final TextView titleText;

    /**
     * The order starts with leftContainer and rightContainer, then the icons, layouts, seekBar,
     * switchButton, swipeLayout and titleText. The two containers share a type, so swapping them
     * compiles but swaps delete and edit.
     */
    protected SwipeSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout leftContainer
            , RelativeLayout rightContainer
            , ImageView icon1
            , ImageView icon2
            , ImageView icon3
            , LinearLayout layout1
            , LinearLayout layout2
            , SeekBar seekBar
            , SwitchButton switchButton
            , SwipeLayout swipeLayout
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // leftContainer becomes btnDeleteDevice and rightContainer becomes btnEditDevice.
        this.btnDeleteDevice = leftContainer;
        this.btnEditDevice = rightContainer;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.seekBar = seekBar;
        this.switchButton = switchButton;
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
    }
}
