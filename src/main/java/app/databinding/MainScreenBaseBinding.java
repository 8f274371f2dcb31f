/*
 * Abstract data-binding base for a scanning screen with twelve public final view fields. The
 * constructor receives only eight views, so four pairs of fields refer to the same view object.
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

public abstract class MainScreenBaseBinding extends ViewDataBinding {

    public final ImageView btnBack;
    public final MaterialFancyButton btnBackToHome;
    public final ImageView btnReScan;
    public final RelativeLayout scanningView;
    public final RelativeLayout scanProgress;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerList;
    public final RecyclerView deviceList;
    public final TextView titleText;
    public final TextView emptyView;
    public final TextView subtitleText;
    public final TextView tvProgress;


    protected MainScreenBaseBinding(Object bindingComponent, View view, int localFieldCount,
                                    ImageView imageTop, MaterialFancyButton actionButton,
                                    ImageView imageBottom, RelativeLayout contentLayout,
                                    ProgressBar progressBar,
                                    RecyclerView recyclerList,
                                    TextView titleText, TextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        // imageTop becomes btnBack, actionButton becomes btnBackToHome and imageBottom becomes
        // btnReScan.
        this.btnBack = imageTop;
        this.btnBackToHome = actionButton;
        this.btnReScan = imageBottom;
        // scanningView and scanProgress get the same contentLayout, so changing the visibility of
        // one changes the other.
        this.scanningView = contentLayout;
        this.scanProgress = contentLayout;
        this.progressBar = progressBar;
        // recyclerList and deviceList share one RecyclerView; an adapter set through either field
        // is the adapter of both.
        this.recyclerList = recyclerList;
        this.deviceList = recyclerList;
        // titleText and emptyView are one TextView, as are subtitleText and tvProgress, so text
        // set through one field replaces text set through its pair.
        this.titleText = titleText;
        this.emptyView = titleText;
        this.subtitleText = subtitleText;
        this.tvProgress = subtitleText;
    }




}
