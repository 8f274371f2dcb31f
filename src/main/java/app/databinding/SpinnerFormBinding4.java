/*
 * Holds the views of a form: a close image, a save button, three row layouts, four spinners and a
 * title text. Each is a public final field set once by the constructor, and nothing here reads or
 * writes the spinners.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class SpinnerFormBinding4 extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final MaterialFancyButton btnSave;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final Spinner firstSpinner;
    @NonNull
    public final Spinner secondSpinner;
    @NonNull
    public final Spinner thirdSpinner;
    @NonNull
    public final Spinner fourthSpinner;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are stored by position: iconView becomes btnClose and actionButton becomes
     * btnSave. Three layouts but four spinners are passed, so the fourth spinner has no layout
     * field of its own in this class.
     */
    protected SpinnerFormBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView
            , MaterialFancyButton actionButton
            , LinearLayout firstLayout
            , LinearLayout secondLayout
            , LinearLayout thirdLayout
            , Spinner firstSpinner
            , Spinner secondSpinner
            , Spinner thirdSpinner
            , Spinner fourthSpinner
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = iconView;
        this.btnSave = actionButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.titleText = titleText;
    }

}
