/*
 * Abstract binding base for a tabbed screen that stores an image view, a text view, a tab
 * container, a ViewPager2 and a TabLayout as public final fields. Nothing here connects the pager
 * to the tabs.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  public final ImageView btnBack;

  public final TextView btnRegister;

  public final LinearLayout tabContainer;

  public final ViewPager2 viewPager;

  public final TabLayout tabLayout;

  protected TabPagerBinding(Object bindingComponent, View rootView, int localFieldCount,
      ImageView iconView, TextView titleView, LinearLayout tabContainer, ViewPager2 viewPager,
      TabLayout tabLayout) {
    super(bindingComponent, rootView, localFieldCount);
    this.btnBack = iconView;
    // btnRegister is a TextView taken from the titleView argument, matched by position.
    this.btnRegister = titleView;
    this.tabContainer = tabContainer;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }
}
