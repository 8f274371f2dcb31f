/*
 * Holds an image button, an image, a RecyclerView and a title text of a list screen, each set once
 * from the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnAdd;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleText;

    /**
     * backButton is stored in btnAdd and iconView in btnBack; the list and title keep their names.
     */
    protected ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton backButton
            , ImageView iconView
            , RecyclerView listView
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = backButton;
        this.btnBack = iconView;
        this.listView = listView;
        this.titleText = titleText;
    }

}
