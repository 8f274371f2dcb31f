/*
 * Holds a content LinearLayout, a header RelativeLayout, a Spinner and a ViewPager2. A subclass
 * passes them in that order, and the component, root and field count go on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerLayoutBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final RelativeLayout layoutInformation;
    public final Spinner spinner;
    public final ViewPager2 viewPager;

    /**
     * headerLayout is stored as layoutInformation; the other three parameters go to fields of the
     * same name.
     */
    protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout
        , RelativeLayout headerLayout
        , Spinner spinner
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.layoutInformation = headerLayout;
        this.spinner = spinner;
        this.viewPager = viewPager;
    }

}
