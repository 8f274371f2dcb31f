/*
 * Holds the views of a list screen: a toolbar, content and footer containers, a RecyclerView, a
 * ProgressBar, an empty-state text and several buttons. Several constructor parameters are stored
 * under different field names, so read the assignments before changing which view a field points
 * to.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public final ImageButton btnShareMore;
    public final LinearLayout contentContainer;
    public final LinearLayout footerContainer;
    public final RecyclerView list;
    public final ProgressBar loadingBar;
    public final RelativeLayout toolbar;
    public final TextView btnActive;
    public final TextView btnDelete;
    public final ImageView btnBack;
    public final TextView titleText;
    public final TextView emptyText;

    /**
     * The order is title, icon, subtitle, backButton, contentContainer, footerContainer,
     * loadingBar, list, toolbar, titleText, emptyText. Four TextViews share a type, so a
     * misordered call still compiles.
     */
    protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title
            , ImageView icon
            , TextView subtitle
            , ImageButton backButton
            , LinearLayout contentContainer
            , LinearLayout footerContainer
            , ProgressBar loadingBar
            , RecyclerView list
            , RelativeLayout toolbar
            , TextView titleText
            , TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // backButton is stored in btnShareMore. The back-button field, btnBack, is filled from
        // icon further down.
        this.btnShareMore = backButton;
        this.contentContainer = contentContainer;
        this.footerContainer = footerContainer;
        this.list = list;
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
        // title is stored in btnActive, and subtitle is stored in btnDelete.
        this.btnActive = title;
        this.btnDelete = subtitle;
        this.btnBack = icon;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }
}
