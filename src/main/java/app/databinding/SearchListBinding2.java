/*
 * Abstract binding that keeps nine views of a search list layout: an ImageView, an ImageButton,
 * two TextViews, a CustomEditText input, two LinearLayout panels, a RecyclerView and a footer
 * TextView. All of them are set once by a subclass constructor.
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

public abstract class SearchListBinding2 extends ViewDataBinding {

    // views
    public final ImageView btnAddStep;
    public final ImageButton btnClose;
    public final TextView btnDelete;
    public final TextView btnSave;
    public final CustomEditText searchInput;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final RecyclerView resultList;
    public final TextView footerText;

    /**
     * The first four parameters go into fields with different names: searchIcon into btnAddStep,
     * clearButton into btnClose, nameText into btnDelete and countText into btnSave. The rest keep
     * their names.
     */
    protected SearchListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
             ImageView searchIcon,
             ImageButton clearButton,
             TextView nameText,
             TextView countText,
             CustomEditText searchInput,
             LinearLayout leftPanel,
             LinearLayout rightPanel,
             RecyclerView resultList,
             TextView footerText   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.btnAddStep = searchIcon;
        this.btnClose = clearButton;
        this.btnDelete = nameText;
        this.btnSave = countText;
        this.searchInput = searchInput;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.resultList = resultList;
        this.footerText = footerText;
    }
}
