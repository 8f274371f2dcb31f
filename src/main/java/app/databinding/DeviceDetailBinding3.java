/*
 * Abstract base binding for a device detail layout. It exposes fifteen views as public final
 * fields: five LinearLayouts, seven ImageViews, a MaterialFancyButton, a brightness SeekBar and a
 * CardView. The constructor forwards the component, root and local field count to ViewDataBinding
 * and then stores each view once, so the fields never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class DeviceDetailBinding3 extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnPickColor;

  @NonNull
  public final MaterialFancyButton btnSave;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final SeekBar brightnessBar;

  @NonNull
  public final CardView cardView;

  /**
   * The arguments arrive in a fixed order that a subclass must match when casting its bindings
   * array; swapping two arguments of the same type, such as two ImageViews, would compile and
   * silently bind the wrong view.
   */
  protected DeviceDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, LinearLayout bodyLayout, LinearLayout footerLayout,
      ImageView iconOne, ImageView iconTwo, MaterialFancyButton actionButton, ImageView iconThree,
      ImageView iconFour, ImageView iconFive, ImageView iconSix, ImageView iconSeven,
      LinearLayout contentLayout, LinearLayout controlsLayout, SeekBar brightnessBar,
      CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    // iconOne and iconTwo are stored as btnClose and btnPickColor, and actionButton as btnSave;
    // callers reach them only through these field names.
    this.btnClose = iconOne;
    this.btnPickColor = iconTwo;
    this.btnSave = actionButton;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.contentLayout = contentLayout;
    this.controlsLayout = controlsLayout;
    this.brightnessBar = brightnessBar;
    this.cardView = cardView;
  }
}
