/*
 * Abstract binding for the dialog_pick_color layout that holds a close ImageButton, three
 * RelativeLayout panels, a ColorPicker and a TempColorPicker. Subclasses use the constructor. The
 * static bind methods attach a binding to a view that has already been inflated, using the data
 * binding library's lookup from layout to binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.ColorPicker;
import com.torronex.app.ui.common.view.TempColorPicker;
import com.torronex.lifi_home.R;

public abstract class DialogPickColorBinding extends ViewDataBinding {

    // views
    public final ImageButton btnClose;
    public final RelativeLayout topPanel;
    public final RelativeLayout bottomPanel;
    public final ColorPicker colorPicker;
    public final RelativeLayout previewPanel;
    public final TempColorPicker tempColorPicker;

    /**
     * closeButton is stored in btnClose; every other parameter goes to the field with the same
     * name.
     */
    protected DialogPickColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
             ImageButton closeButton,
             RelativeLayout topPanel,
             RelativeLayout bottomPanel,
             ColorPicker colorPicker,
             RelativeLayout previewPanel,
             TempColorPicker tempColorPicker   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.btnClose = closeButton;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.colorPicker = colorPicker;
        this.previewPanel = previewPanel;
        this.tempColorPicker = tempColorPicker;
    }

    /**
     * Uses whatever component was set through DataBindingUtil.setDefaultComponent.
     */
    public static DialogPickColorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPickColorBinding bind(View view, Object bindingComponent) {
        // The library's bind picks the binding class registered for R.layout.dialog_pick_color;
        // this cast holds only if that class extends this type.
        return (DialogPickColorBinding)bind(bindingComponent, view, R.layout.dialog_pick_color);
    }
}
