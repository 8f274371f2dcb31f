/*
 * Holds the views of a screen with a RadioGroup and two RadioButtons, a ColorPicker and a
 * TempColorPicker, a save button, and a bubble bottom navigation with two toggle items. It also
 * holds labels, images, a ConstraintLayout and a Guideline. A subclass supplies all nineteen views
 * through the protected constructor, which initialises ViewDataBinding and then stores each view
 * in a public final field. The class holds no state beyond these references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.torronex.app.ui.common.view.ColorPicker;
import com.torronex.app.ui.common.view.TempColorPicker;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class MainScreenBinding2 extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final RadioButton radioOff;

    public final BubbleNavigationConstraintView bottomNavigation;

    public final BubbleToggleView bubbleFirst;

    public final ImageView imageSecond;

    public final MaterialFancyButton saveButton;

    public final LinearLayout bottomLayout;

    public final TextView textFirst;

    public final TextView textSecond;

    public final TextView labelThird;

    public final Guideline guideline;

    public final BubbleToggleView bubbleSecond;

    public final ColorPicker colorPicker;

    public final RadioButton radioOn;

    public final ImageView imageFirst;

    public final TempColorPicker tempColorPicker;

    public final RadioGroup radioGroup;

    public final TextView labelFirst;

    public final TextView labelSecond;

    /**
     * The parameters come in a different order from the field declarations, starting with the
     * radio group and its buttons and ending with the two images and two texts. Each parameter is
     * stored in the field of the same name, so a caller must follow this parameter order rather
     * than the field order. Passing two views of the same type in swapped positions would compile
     * but bind the wrong view to each field.
     */
    protected MainScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            RadioGroup radioGroup, RadioButton radioOn, RadioButton radioOff, LinearLayout bottomLayout, ColorPicker colorPicker,
            BubbleToggleView bubbleFirst, BubbleToggleView bubbleSecond,
            BubbleNavigationConstraintView bottomNavigation, MaterialFancyButton saveButton, TempColorPicker tempColorPicker,
            TextView labelFirst, TextView labelSecond, TextView labelThird,
            ConstraintLayout contentLayout, Guideline guideline,
            ImageView imageFirst, ImageView imageSecond, TextView textFirst, TextView textSecond) {
        // ViewDataBinding receives the component, root and local field count before any view field
        // is assigned; Java requires the super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.radioOn = radioOn;
        this.radioOff = radioOff;
        this.bottomLayout = bottomLayout;
        this.colorPicker= colorPicker;
        this.bubbleFirst = bubbleFirst;
        this.bubbleSecond = bubbleSecond;
        this.bottomNavigation = bottomNavigation;
        this.saveButton = saveButton;
        this.tempColorPicker = tempColorPicker;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

}
