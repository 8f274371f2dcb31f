/*
 * Holds final references to two ImageButtons, a ViewPager2 and a Spinner, set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerSpinnerBinding extends ViewDataBinding {

    public final ImageButton btnAdd;
    public final ImageButton btnSync;
    public final ViewPager2 pager;
    public final Spinner spinner;

    /**
     * leftButton is stored as btnAdd and rightButton as btnSync. spinner comes before pager in the
     * parameters, though the fields are declared the other way round.
     */
    protected ViewPagerSpinnerBinding(Object bindingComponent, View view, int localFieldCount,
            ImageButton leftButton, ImageButton rightButton, Spinner spinner, ViewPager2 pager) {
        super(bindingComponent, view, localFieldCount);
        this.btnAdd = leftButton;
        this.btnSync = rightButton;
        this.spinner = spinner;
        this.pager = pager;
    }
}
