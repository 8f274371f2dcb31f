/*
 * Holds final references to an add ImageButton, a Spinner and a ViewPager2 of one layout, set once
 * by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class SpinnerPagerBinding extends ViewDataBinding {


    public final ImageButton btnAdd;
    public final Spinner spinner;
    public final ViewPager2 pager;
    /**
     * button is stored as btnAdd. spinner and pager keep their names.
     */
    protected SpinnerPagerBinding(Object bindingComponent, View view, int localFieldCount,
            ImageButton button, Spinner spinner, ViewPager2 pager) {
        super(bindingComponent, view, localFieldCount);
        this.btnAdd = button;
        this.spinner = spinner;
        this.pager = pager;
    }
}
