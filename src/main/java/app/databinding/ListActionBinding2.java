/*
 * Holds four views of one layout as public final fields: a back button, an add button, a list and
 * a label. A subclass passes them by position in that order. Each parameter is stored under its
 * own name and cannot be reassigned after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ListActionBinding2 extends ViewDataBinding {
    public final MaterialFancyButton addButton;
    public final ImageButton backButton;
    public final TextView emptyText;
    public final RecyclerView itemList;

    protected ListActionBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , MaterialFancyButton addButton
        , RecyclerView itemList
        , TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.addButton = addButton;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

}
