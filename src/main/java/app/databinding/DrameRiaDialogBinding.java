/*
 * Provides static bind methods that attach a binding to an existing view tree. Both bind overloads
 * end in ViewDataBinding.bind with the layout resource dialog_unlock_smart_lock, and the result is
 * cast to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.stfalcon.swipeablebutton.SwipeableButton;

/**
 * Fields for the unlock dialog. DrameRiaDialogBindingImpl fills them from mapBindings
 * slots, with rootLayout taking slot 0.
 */
public abstract class DrameRiaDialogBinding extends ViewDataBinding {

    public final ImageView btnClose;
    public final ConstraintLayout rootLayout;
    public final LinearLayout countdownLayout;
    public final SwipeableButton unlockButton;
    public final TextView time1Text;
    public final TextView time2Text;
    public final TextView titleText;

    /**
     * Parameters are stored in order. closeButton becomes btnClose, and the rest keep their names.
     */
    protected DrameRiaDialogBinding(Object bindingComponent, View view, int localFieldCount,
            ImageView closeButton, ConstraintLayout rootLayout, LinearLayout countdownLayout,
            SwipeableButton unlockButton, TextView time1Text, TextView time2Text,
            TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.btnClose = closeButton;
        this.rootLayout = rootLayout;
        this.countdownLayout = countdownLayout;
        this.unlockButton = unlockButton;
        this.time1Text = time1Text;
        this.time2Text = time2Text;
        this.titleText = titleText;
    }

    /**
     * Uses whatever default component DataBindingUtil currently holds.
     */
    public static DrameRiaDialogBinding bind(View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets callers pass their own component. The cast throws ClassCastException if the binding
     * created for rootView is of another class.
     */
    @Deprecated
    public static DrameRiaDialogBinding bind(View rootView, Object bindingComponent) {
        return (DrameRiaDialogBinding) ViewDataBinding.bind(bindingComponent, rootView, R.layout.dialog_unlock_smart_lock);
    }
}
