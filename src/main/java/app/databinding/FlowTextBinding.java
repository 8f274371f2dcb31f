/*
 * Abstract binding that keeps six views of a text layout: three ImageViews, a FlowTextView, a
 * LinearLayout bottom panel and a RelativeLayout root panel. A subclass constructor sets each one
 * once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import uk.co.deanwild.flowtextview.FlowTextView;

public abstract class FlowTextBinding extends ViewDataBinding {

    // views
    public final ImageView iconLeft;
    public final FlowTextView textContent;
    public final ImageView btnBack;
    public final ImageView iconBottom;
    public final LinearLayout bottomPanel;
    public final RelativeLayout rootPanel;

    /**
     * The third parameter, iconTop, is stored in btnBack; the other parameters keep their names.
     */
    protected FlowTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
             ImageView iconLeft,
             FlowTextView textContent,
             ImageView iconTop,
             ImageView iconBottom,
             LinearLayout bottomPanel,
             RelativeLayout rootPanel   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.iconLeft = iconLeft;
        this.textContent = textContent;
        this.btnBack = iconTop;
        this.iconBottom = iconBottom;
        this.bottomPanel = bottomPanel;
        this.rootPanel = rootPanel;
    }
}
