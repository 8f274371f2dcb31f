/*
 * Abstract data-binding base for a screen with a bubble navigation bar and two toggles. Its other
 * views are six MaterialFancyButton actions, two text views used as buttons, a CustomEditText, six
 * row layouts and two labels, all held in public final fields. The protected constructor sets up
 * ViewDataBinding, then copies its twenty view arguments into the twenty fields, one to one in
 * parameter order. Several arguments carry names that differ from the fields they fill.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class NavigationScreenBaseBinding extends ViewDataBinding {

    public final BubbleToggleView homeToggle;
    public final BubbleToggleView searchToggle;
    public final BubbleNavigationConstraintView navigationBar;
    public final TextView btnDelete;
    public final MaterialFancyButton btnGroup;
    public final MaterialFancyButton btnOnOffStatus;
    public final MaterialFancyButton btnPeriod;
    public final MaterialFancyButton btnPickColor;
    public final MaterialFancyButton btnPickTime;
    public final MaterialFancyButton btnRepeat;
    public final TextView btnSave;
    public final CustomEditText inputField;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutFour;
    public final LinearLayout layoutFive;
    public final LinearLayout layoutSix;
    public final TextView labelOne;
    public final TextView labelTwo;


    protected NavigationScreenBaseBinding(Object bindingComponent, View view, int localFieldCount, BubbleToggleView homeToggle, BubbleToggleView searchToggle, BubbleNavigationConstraintView navigationBar, TextView titleText, MaterialFancyButton buttonOne, MaterialFancyButton buttonTwo, MaterialFancyButton buttonThree, MaterialFancyButton buttonFour, MaterialFancyButton buttonFive, MaterialFancyButton buttonSix, TextView statusText, CustomEditText inputField, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree, LinearLayout layoutFour, LinearLayout layoutFive, LinearLayout layoutSix, TextView labelOne, TextView labelTwo) {
        super(bindingComponent, view, localFieldCount);
        // The two BubbleToggleView arguments and the navigation bar keep their names.
        this.homeToggle = homeToggle;
        this.searchToggle = searchToggle;
        this.navigationBar = navigationBar;
        // The titleText argument is stored as btnDelete.
        this.btnDelete = titleText;
        // buttonOne to buttonSix fill btnGroup, btnOnOffStatus, btnPeriod, btnPickColor,
        // btnPickTime and btnRepeat in that order.
        this.btnGroup = buttonOne;
        this.btnOnOffStatus = buttonTwo;
        this.btnPeriod = buttonThree;
        this.btnPickColor = buttonFour;
        this.btnPickTime = buttonFive;
        this.btnRepeat = buttonSix;
        // The statusText argument is stored as btnSave, a TextView rather than a
        // MaterialFancyButton.
        this.btnSave = statusText;
        this.inputField = inputField;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }



}
