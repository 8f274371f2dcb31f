/*
 * Holds an action button and a RecyclerView for its layout. A subclass passes both resolved views
 * to the constructor in that order, and the constructor stores them after the base setup.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ButtonListBinding4 extends ViewDataBinding {
    public final MaterialFancyButton actionButton;
    public final RecyclerView recyclerView;

    protected ButtonListBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialFancyButton actionButton
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }
}
