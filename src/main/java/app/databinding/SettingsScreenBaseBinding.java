/*
 * Abstract data-binding base for a settings screen with ten icons, a save text view, five rows and
 * five labels as public final fields, all assigned once by the protected constructor after
 * ViewDataBinding setup. The icon arguments are named iconOne to iconTen, but several are stored
 * under button names, so the parameter position decides which field a view ends up in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsScreenBaseBinding extends ViewDataBinding {

    public final ImageView btnBack;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final ImageView btnEditNameButton1;
    public final ImageView btnEditNameButton2;
    public final ImageView btnEditNameButton3;
    public final ImageView btnEditNameButton4;
    public final ImageView btnMoreOption;
    public final TextView btnSave;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;


    protected SettingsScreenBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix, ImageView iconSeven, ImageView iconEight, ImageView iconNine, ImageView iconTen, TextView titleText, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive) {
        super(bindingComponent, view, localFieldCount);
        // iconOne becomes btnBack, while iconTwo to iconFive keep their names.
        this.btnBack = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        // iconSix to iconNine fill btnEditNameButton1 to btnEditNameButton4 in order, and iconTen
        // becomes btnMoreOption.
        this.btnEditNameButton1 = iconSix;
        this.btnEditNameButton2 = iconSeven;
        this.btnEditNameButton3 = iconEight;
        this.btnEditNameButton4 = iconNine;
        this.btnMoreOption = iconTen;
        // The titleText argument is stored as btnSave.
        this.btnSave = titleText;
        // The rows and labels map one to one, first to fifth.
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }



}
