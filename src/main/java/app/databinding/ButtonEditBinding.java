/*
 * Holds final references to the views of an edit screen: a back icon, two scene-button icons with
 * matching name-edit icons, a more-option icon, a save text, two row layouts and three text
 * labels. A subclass hands the views to the constructor in a fixed order, and the component, root
 * and local field count go on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonEditBinding extends ViewDataBinding {
    public final ImageView btnBack;
    public final ImageView ivSceneButton1;
    public final ImageView ivSceneButton2;
    public final ImageView btnEditNameButton1;
    public final ImageView btnEditNameButton2;
    public final ImageView btnMoreOption;
    public final TextView btnSave;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final TextView tvNameButton1;
    public final TextView tvNameButton2;
    public final TextView tvDeviceName;

    /**
     * Views are stored by position, not by parameter name: icon1 to icon6 fill btnBack through
     * btnMoreOption in field order, titleText becomes btnSave, and subtitleText, valueText and
     * footerText become tvNameButton1, tvNameButton2 and tvDeviceName.
     */
    protected ButtonEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon1
        , ImageView icon2
        , ImageView icon3
        , ImageView icon4
        , ImageView icon5
        , ImageView icon6
        , TextView titleText
        , LinearLayout layoutFirst
        , LinearLayout layoutSecond
        , TextView subtitleText
        , TextView valueText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = icon1;
        this.ivSceneButton1 = icon2;
        this.ivSceneButton2 = icon3;
        this.btnEditNameButton1 = icon4;
        this.btnEditNameButton2 = icon5;
        this.btnMoreOption = icon6;
        this.btnSave = titleText;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.tvNameButton1 = subtitleText;
        this.tvNameButton2 = valueText;
        this.tvDeviceName = footerText;
    }

}
