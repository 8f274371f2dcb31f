/*
 * Keeps twelve views of one layout in public final fields. They include a CustomEditText search
 * input, a RecyclerView, three LinearLayout panels, two ImageButtons, an ImageView and several
 * TextViews. The protected constructor assigns each field once from a subclass's arguments and
 * does nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.libizo.CustomEditText;

public abstract class SearchListBinding extends ViewDataBinding {
    public final LinearLayout centerPanel;
    public final TextView countText;
    public final TextView emptyText;
    public final TextView btnSave;
    public final RecyclerView itemList;
    public final LinearLayout leftPanel;
    public final ImageView btnPickSceneAction;
    public final ImageButton btnEditCondition;
    public final LinearLayout rightPanel;
    public final CustomEditText searchInput;
    public final TextView btnDelete;
    public final ImageButton btnClose;
    /**
     * Five parameters are stored under other names: backButton as btnClose, titleText as
     * btnDelete, menuButton as btnEditCondition, logoView as btnPickSceneAction and hintText as
     * btnSave.
     */
    protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , TextView titleText
        , ImageButton menuButton
        , ImageView logoView
        , TextView hintText
        , CustomEditText searchInput
        , LinearLayout leftPanel
        , LinearLayout centerPanel
        , LinearLayout rightPanel
        , RecyclerView itemList
        , TextView emptyText
        , TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = backButton;
        this.btnDelete = titleText;
        this.btnEditCondition = menuButton;
        this.btnPickSceneAction = logoView;
        this.btnSave = hintText;
        this.searchInput = searchInput;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.countText = countText;
    }
}
