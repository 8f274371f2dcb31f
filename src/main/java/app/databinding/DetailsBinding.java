/*
 * Holds final references to twenty-two views of a details screen: mostly text views, plus a back
 * and a more-option icon, a status image, a save button, left and right layouts and a delete text.
 * A subclass supplies every view through the constructor in one fixed order, and the component,
 * root and local field count are passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class DetailsBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView btnPickTime;
    public final TextView statusText;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView nameText;
    public final TextView addressText;
    public final TextView typeText;
    public final TextView stateText;
    public final ImageView btnBack;
    public final TextView noteText;
    public final TextView footerText;
    public final ImageView btnMoreOption;
    public final MaterialFancyButton btnSave;
    public final TextView hintText;
    public final ImageView statusImage;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final TextView btnDelete;
    public final TextView detailText;
    public final TextView extraText;

    /**
     * Views are assigned by position, and several parameters feed fields with other names:
     * timeText becomes btnPickTime, iconImage becomes btnBack, badgeImage becomes btnMoreOption,
     * actionButton becomes btnSave, hintIcon becomes statusImage and captionText becomes
     * btnDelete. All other parameters go to the field of the same name.
     */
    protected DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView descriptionText
        , TextView timeText
        , TextView statusText
        , TextView valueText
        , TextView unitText
        , TextView nameText
        , TextView addressText
        , TextView typeText
        , TextView stateText
        , ImageView iconImage
        , TextView noteText
        , TextView footerText
        , ImageView badgeImage
        , MaterialFancyButton actionButton
        , TextView hintText
        , ImageView hintIcon
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , TextView captionText
        , TextView detailText
        , TextView extraText
    ) {
        // The base must be constructed first; the final view fields can only be set after it
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.btnPickTime = timeText;
        this.statusText = statusText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.nameText = nameText;
        this.addressText = addressText;
        this.typeText = typeText;
        this.stateText = stateText;
        this.btnBack = iconImage;
        this.noteText = noteText;
        this.footerText = footerText;
        this.btnMoreOption = badgeImage;
        this.btnSave = actionButton;
        this.hintText = hintText;
        this.statusImage = hintIcon;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.btnDelete = captionText;
        this.detailText = detailText;
        this.extraText = extraText;
    }

}
