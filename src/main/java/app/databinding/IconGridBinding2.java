/*
 * Abstract binding that holds eight ImageViews, two LinearLayout panels and a caption TextView. A
 * subclass constructor sets all of them once as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconGridBinding2 extends ViewDataBinding {

    // views
    public final ImageView btnBack;
    public final ImageView btnClose;
    public final ImageView btnCloseThick;
    public final ImageView btnMoreOption;
    public final ImageView btnOpen;
    public final ImageView btnOpenThick;
    public final ImageView btnPause;
    public final ImageView btnPauseThick;
    public final LinearLayout topPanel;
    public final LinearLayout bottomPanel;
    public final TextView captionText;

    /**
     * The eight icons are stored by position: iconFirst goes to btnBack, iconSecond to btnClose,
     * and so on until iconEighth goes to btnPauseThick. Callers must pass the views in the same
     * order as the fields declared above, because swapping two ImageViews compiles without error.
     */
    protected IconGridBinding2(Object _bindingComponent, View _root, int _localFieldCount,
             ImageView iconFirst,
             ImageView iconSecond,
             ImageView iconThird,
             ImageView iconFourth,
             ImageView iconFifth,
             ImageView iconSixth,
             ImageView iconSeventh,
             ImageView iconEighth,
             LinearLayout topPanel,
             LinearLayout bottomPanel,
             TextView captionText   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.btnBack = iconFirst;
        this.btnClose = iconSecond;
        this.btnCloseThick = iconThird;
        this.btnMoreOption = iconFourth;
        this.btnOpen = iconFifth;
        this.btnOpenThick = iconSixth;
        this.btnPause = iconSeventh;
        this.btnPauseThick = iconEighth;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.captionText = captionText;
    }
}
