/*
 * Abstract holder for a screen with a back icon, a root container and two lists, kept in final
 * fields that a subclass constructor sets once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DualListBinding extends ViewDataBinding {

    public final ImageView btnBack;
    public final RelativeLayout rootContainer;
    public final RecyclerView firstList;
    public final RecyclerView secondList;

    /**
     * The iconView argument becomes btnBack, and the other three arguments go to the fields of the
     * same name, first list before second.
     */
    protected DualListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , RelativeLayout rootContainer
        , RecyclerView firstList
        , RecyclerView secondList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = iconView;
        this.rootContainer = rootContainer;
        this.firstList = firstList;
        this.secondList = secondList;
    }
}
