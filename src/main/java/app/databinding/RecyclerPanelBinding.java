/*
 * Holds the views of a panel with back and more-option images, a save TextView, a container, a
 * RecyclerView and a status text. A subclass passes all of them through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPanelBinding extends ViewDataBinding {

    public final TextView statusText;

    public final TextView btnSave;

    public final LinearLayout container;

    public final ImageView btnMoreOption;

    public final RecyclerView recyclerList;

    public final ImageView btnBack;

    /**
     * imageFirst becomes btnBack, imageSecond becomes btnMoreOption and titleText becomes btnSave;
     * the rest keep their names.
     */
    protected RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageFirst, ImageView imageSecond, TextView titleText, LinearLayout container,
            RecyclerView recyclerList, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = imageFirst;
        this.btnMoreOption = imageSecond;
        this.btnSave = titleText;
        this.container = container;
        this.recyclerList = recyclerList;
        this.statusText = statusText;
    }

}
