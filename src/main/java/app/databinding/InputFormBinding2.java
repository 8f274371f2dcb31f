/*
 * Holds five views of an input form, namely a text view, an image, a custom edit text, a content
 * layout and a hint text, each set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;

public abstract class InputFormBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView btnAddLocation;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final CustomEditText edtName;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView hintText;

    /**
     * Arguments are stored by position under other names: titleText goes to btnAddLocation,
     * iconView to btnBack and inputField to edtName.
     */
    protected InputFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , ImageView iconView
            , CustomEditText inputField
            , RelativeLayout contentLayout
            , TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddLocation = titleText;
        this.btnBack = iconView;
        this.edtName = inputField;
        this.contentLayout = contentLayout;
        this.hintText = hintText;
    }

}
