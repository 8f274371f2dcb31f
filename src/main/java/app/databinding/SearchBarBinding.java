/*
 * Holds the views of a search screen: a back icon, a connect button, a text for choosing another
 * network, a search input, a RecyclerView of results and an empty-state text. A subclass passes
 * them in a fixed order, and the component, root and field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class SearchBarBinding extends ViewDataBinding {
    public final ImageView btnBack;
    public final MaterialFancyButton btnConnect;
    public final TextView btnChooseOtherWifi;
    public final CustomEditText searchInput;
    public final RecyclerView list;
    public final TextView emptyText;

    /**
     * Views are stored by position: icon becomes btnBack, actionButton becomes btnConnect and
     * subtitleText becomes btnChooseOtherWifi. searchInput, list and emptyText keep their names.
     */
    protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , MaterialFancyButton actionButton
        , TextView subtitleText
        , CustomEditText searchInput
        , RecyclerView list
        , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = icon;
        this.btnConnect = actionButton;
        this.btnChooseOtherWifi = subtitleText;
        this.searchInput = searchInput;
        this.list = list;
        this.emptyText = emptyText;
    }

}
