/*
 * Abstract data-binding base for a grid menu that exposes fifteen public final views: six item
 * layouts, a close icon, a save button, six further icons and a footer layout. The protected
 * constructor initialises ViewDataBinding, then assigns each argument once in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class GridMenuBaseBinding extends ViewDataBinding {

    public final LinearLayout itemOne;
    public final LinearLayout itemTwo;
    public final LinearLayout itemThree;
    public final LinearLayout itemFour;
    public final LinearLayout itemFive;
    public final LinearLayout itemSix;
    public final ImageView btnClose;
    public final MaterialFancyButton btnSave;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final ImageView iconSix;
    public final ImageView iconSeven;
    public final LinearLayout footerLayout;


    protected GridMenuBaseBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout itemOne, LinearLayout itemTwo, LinearLayout itemThree, LinearLayout itemFour, LinearLayout itemFive, LinearLayout itemSix, ImageView iconOne, MaterialFancyButton actionButton, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix, ImageView iconSeven, LinearLayout footerLayout) {
        super(bindingComponent, view, localFieldCount);
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        // The seventh argument, iconOne, becomes btnClose, and the eighth, actionButton, becomes
        // btnSave. The remaining icons keep their names.
        this.btnClose = iconOne;
        this.btnSave = actionButton;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.footerLayout = footerLayout;
    }


}
