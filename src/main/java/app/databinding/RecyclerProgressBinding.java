/*
 * Holds two image views, a button, a content layout, a progress bar, a RecyclerView and a title
 * text, each a public final field set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class RecyclerProgressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final MaterialFancyButton btnBackToHome;
    @NonNull
    public final ImageView btnReScan;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are stored by position under other names: iconView becomes btnBack, actionButton
     * becomes btnBackToHome and closeIcon becomes btnReScan. contentLayout, progressBar,
     * recyclerView and titleText keep their own names.
     */
    protected RecyclerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView
            , MaterialFancyButton actionButton
            , ImageView closeIcon
            , RelativeLayout contentLayout
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = iconView;
        this.btnBackToHome = actionButton;
        this.btnReScan = closeIcon;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

}
