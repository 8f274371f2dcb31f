/*
 * Holds the views of a toolbar-style item: an ImageButton, two icons, three layouts, a title and a
 * subtitle. A subclass passes them in the constructor's parameter order. Three arguments are
 * stored under different field names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarItemBinding extends ViewDataBinding {
    public final ImageButton btnClose;
    public final ImageView icon1;
    public final ImageView icon2;
    public final LinearLayout layout1;
    public final LinearLayout layoutPickAction;
    public final LinearLayout layoutPickScene;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * The three LinearLayout parameters share a type, so their order alone decides which one
     * becomes layout1, layoutPickAction and layoutPickScene.
     */
    protected ToolbarItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton backButton
            , ImageView icon1
            , ImageView icon2
            , LinearLayout layout1
            , LinearLayout layout2
            , LinearLayout layout3
            , TextView titleText
            , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // backButton is stored in btnClose.
        this.btnClose = backButton;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.layout1 = layout1;
        // layout2 becomes layoutPickAction and layout3 becomes layoutPickScene.
        this.layoutPickAction = layout2;
        this.layoutPickScene = layout3;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
