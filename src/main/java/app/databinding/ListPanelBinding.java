/*
 * Holds a back ImageButton, a RecyclerView and a title text for a list panel. A subclass supplies
 * them in that order, and the component, root and field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPanelBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * Each argument goes to the field of the same name.
     */
    protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , RecyclerView recyclerView
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

}
