/*
 * Abstract holder for a list screen with a progress bar, title and message texts, two icons and a
 * MaterialFancyButton. The views are set once and exposed as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class LoadingListBinding extends ViewDataBinding {

    public final ImageView btnReScan;
    public final RelativeLayout rootContainer;
    public final ProgressBar progressBar;
    public final RecyclerView listView;
    public final TextView titleText;
    public final TextView messageText;
    public final ImageView btnBack;
    public final MaterialFancyButton btnGoHome;

    /**
     * The two ImageView arguments are told apart only by position. iconView is stored in btnBack
     * and closeIcon in btnReScan, while actionButton becomes btnGoHome.
     */
    protected LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , MaterialFancyButton actionButton
        , ImageView closeIcon
        , RelativeLayout rootContainer
        , ProgressBar progressBar
        , RecyclerView listView
        , TextView titleText
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReScan = closeIcon;
        this.rootContainer = rootContainer;
        this.progressBar = progressBar;
        this.listView = listView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.btnBack = iconView;
        this.btnGoHome = actionButton;
    }
}
