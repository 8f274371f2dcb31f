/*
 * Exposes a device-list layout's close icon, list, root layout, progress bar, empty text and
 * footer text as final fields. A subclass passes the found views in that order, and the
 * constructor stores each once after ViewDataBinding's constructor takes the component, root and
 * observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractDeviceListBinding extends ViewDataBinding {

    public final ImageView btnClose;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final ProgressBar progressView;

    public final TextView emptyView;

    public final TextView footerText;

    protected AbstractDeviceListBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , RecyclerView deviceList
            , ConstraintLayout rootLayout
            , ProgressBar progressBar
            , TextView emptyText
            , TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        // The ImageView passed first becomes btnClose, and the RecyclerView becomes recyclerView.
        this.btnClose = iconView;
        this.recyclerView = deviceList;
        this.rootLayout = rootLayout;
        this.progressView = progressBar;
        this.emptyView = emptyText;
        this.footerText = footerText;
    }



}
