/*
 * Holds seven views of a list screen with a toolbar: a confirm button, a title, a list, a footer
 * layout, two image buttons and the toolbar layout. Each is a public final field set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ListToolbarBinding2 extends ViewDataBinding {
    @NonNull
    public final MaterialFancyButton commonAddEffectAddActionBtn;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageButton listActionNavCancel;
    @NonNull
    public final ImageButton listActionNavDelete;
    @NonNull
    public final LinearLayout toolbarLayout;

    /**
     * Arguments are stored by position: confirmButton goes to commonAddEffectAddActionBtn,
     * leftButton to listActionNavCancel and rightButton to listActionNavDelete, while the other
     * four keep their names.
     */
    protected ListToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialFancyButton confirmButton
            , TextView titleText
            , RecyclerView listView
            , LinearLayout footerLayout
            , ImageButton leftButton
            , ImageButton rightButton
            , LinearLayout toolbarLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonAddEffectAddActionBtn = confirmButton;
        this.titleText = titleText;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.listActionNavCancel = leftButton;
        this.listActionNavDelete = rightButton;
        this.toolbarLayout = toolbarLayout;
    }

}
