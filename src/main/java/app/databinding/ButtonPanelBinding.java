/*
 * Abstract binding that holds eight views of a panel layout: three LinearLayout panels, four
 * ImageViews and one MaterialFancyButton. A subclass constructor sets them once and exposes them
 * as public final fields. The only other work is passing the component, the root and the field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    // views
    public final LinearLayout topPanel;
    public final LinearLayout middlePanel;
    public final LinearLayout bottomPanel;
    public final ImageView btnClose;
    public final MaterialFancyButton btnSave;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView centerIcon;

    /**
     * Views are stored by position, and two parameter names differ from their fields: icon goes
     * into btnClose and actionButton into btnSave. A subclass must therefore pass the views in
     * exactly this order.
     */
    protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
             LinearLayout topPanel,
             LinearLayout middlePanel,
             LinearLayout bottomPanel,
             ImageView icon,
             MaterialFancyButton actionButton,
             ImageView leftIcon,
             ImageView rightIcon,
             ImageView centerIcon   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
        this.btnClose = icon;
        this.btnSave = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.centerIcon = centerIcon;
    }
}
