/*
 * Holds typed references to a panel layout of sixteen row layouts, twelve icons, a close image and
 * a save button. Each reference is a public final field set once from the constructor. A concrete
 * subclass calls that constructor with the views it resolved, and nothing here observes data or
 * changes any view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class GridPanelBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout rowLayout1;
    @NonNull
    public final LinearLayout rowLayout2;
    @NonNull
    public final LinearLayout rowLayout3;
    @NonNull
    public final LinearLayout rowLayout4;
    @NonNull
    public final LinearLayout rowLayout5;
    @NonNull
    public final LinearLayout rowLayout6;
    @NonNull
    public final LinearLayout rowLayout7;
    @NonNull
    public final LinearLayout rowLayout8;
    @NonNull
    public final LinearLayout rowLayout9;
    @NonNull
    public final LinearLayout rowLayout10;
    @NonNull
    public final LinearLayout rowLayout11;
    @NonNull
    public final LinearLayout rowLayout12;
    /**
     * Filled from the constructor's headerIcon argument.
     */
    @NonNull
    public final ImageView btnClose;
    /**
     * Filled from the constructor's actionButton argument.
     */
    @NonNull
    public final MaterialFancyButton btnSave;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final ImageView icon4;
    @NonNull
    public final ImageView icon5;
    @NonNull
    public final ImageView icon6;
    @NonNull
    public final ImageView icon7;
    @NonNull
    public final ImageView icon8;
    @NonNull
    public final ImageView icon9;
    @NonNull
    public final ImageView icon10;
    @NonNull
    public final ImageView icon11;
    @NonNull
    public final ImageView icon12;
    /**
     * Rows 13 to 16 come after the twelve icons in the constructor's argument list, not straight
     * after row 12.
     */
    @NonNull
    public final LinearLayout rowLayout13;
    @NonNull
    public final LinearLayout rowLayout14;
    @NonNull
    public final LinearLayout rowLayout15;
    @NonNull
    public final LinearLayout rowLayout16;

    /**
     * Order matters because views are matched only by position: twelve row layouts, headerIcon,
     * actionButton, twelve icons, then four more row layouts. A view passed in the wrong slot is
     * stored in the wrong field.
     */
    protected GridPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rowLayout1
            , LinearLayout rowLayout2
            , LinearLayout rowLayout3
            , LinearLayout rowLayout4
            , LinearLayout rowLayout5
            , LinearLayout rowLayout6
            , LinearLayout rowLayout7
            , LinearLayout rowLayout8
            , LinearLayout rowLayout9
            , LinearLayout rowLayout10
            , LinearLayout rowLayout11
            , LinearLayout rowLayout12
            , ImageView headerIcon
            , MaterialFancyButton actionButton
            , ImageView icon1
            , ImageView icon2
            , ImageView icon3
            , ImageView icon4
            , ImageView icon5
            , ImageView icon6
            , ImageView icon7
            , ImageView icon8
            , ImageView icon9
            , ImageView icon10
            , ImageView icon11
            , ImageView icon12
            , LinearLayout rowLayout13
            , LinearLayout rowLayout14
            , LinearLayout rowLayout15
            , LinearLayout rowLayout16
    ) {
        // super runs first, storing the root and the observed field count before any field here is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.rowLayout7 = rowLayout7;
        this.rowLayout8 = rowLayout8;
        this.rowLayout9 = rowLayout9;
        this.rowLayout10 = rowLayout10;
        this.rowLayout11 = rowLayout11;
        this.rowLayout12 = rowLayout12;
        this.btnClose = headerIcon;
        this.btnSave = actionButton;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.icon10 = icon10;
        this.icon11 = icon11;
        this.icon12 = icon12;
        this.rowLayout13 = rowLayout13;
        this.rowLayout14 = rowLayout14;
        this.rowLayout15 = rowLayout15;
        this.rowLayout16 = rowLayout16;
    }

}
