/*
 * Holds the views of a colour-picking screen: a bubble navigation bar with two toggles, a save
 * button, a CheckBox, a container, and both the hue and temperature pickers. A subclass passes
 * them in the constructor's parameter order, and the constructor stores them after the base setup.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.torronex.app.ui.common.view.ColorPicker;
import com.torronex.app.ui.common.view.TempColorPicker;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class NavColorPickerBinding extends ViewDataBinding {
    public final BubbleNavigationConstraintView navigation;
    public final BubbleToggleView firstToggle;
    public final BubbleToggleView secondToggle;
    public final MaterialFancyButton btnSave;
    public final CheckBox checkBox;
    public final LinearLayout container;
    public final ColorPicker colorPicker;
    public final TempColorPicker tempColorPicker;

    /**
     * The order is firstToggle, secondToggle, navigation, confirmButton, checkBox, colorPicker,
     * tempColorPicker, container. The two toggles share a type, so swapping them would compile.
     */
    protected NavColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BubbleToggleView firstToggle
            , BubbleToggleView secondToggle
            , BubbleNavigationConstraintView navigation
            , MaterialFancyButton confirmButton
            , CheckBox checkBox
            , ColorPicker colorPicker
            , TempColorPicker tempColorPicker
            , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigation = navigation;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
        // confirmButton is stored in btnSave.
        this.btnSave = confirmButton;
        this.checkBox = checkBox;
        this.container = container;
        this.colorPicker = colorPicker;
        this.tempColorPicker = tempColorPicker;
    }
}
