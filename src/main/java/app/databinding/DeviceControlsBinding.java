/*
 * Abstract binding base that exposes twelve views of a device control layout as public final
 * fields. Among them are a power toggle, a card, a list, a vertical seek bar with its wrapper and
 * a switch. A concrete subclass supplies every view once through the protected constructor, which
 * first passes the root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class DeviceControlsBinding extends ViewDataBinding {
  public final ToggleButton powerToggle;

  public final TextView nameView;

  public final ImageView iconView;

  public final CardView cardView;

  public final ImageView ivGroupAvatar;

  public final LinearLayout layoutInformation;

  public final LinearLayout secondRow;

  public final RecyclerView listView;

  public final TextView valueView;

  public final VerticalSeekBar levelSeekBar;

  public final SwitchButton switchButton;

  public final VerticalSeekBarWrapper seekBarWrapper;

  protected DeviceControlsBinding(Object bindingComponent, View rootView, int localFieldCount,
      ToggleButton powerToggle, TextView nameView, ImageView iconView, CardView cardView,
      ImageView statusIcon, LinearLayout firstRow, LinearLayout secondRow, RecyclerView listView,
      TextView valueView, VerticalSeekBar levelSeekBar, SwitchButton switchButton,
      VerticalSeekBarWrapper seekBarWrapper) {
    super(bindingComponent, rootView, localFieldCount);
    this.powerToggle = powerToggle;
    this.nameView = nameView;
    this.iconView = iconView;
    this.cardView = cardView;
    // Assignment follows parameter position: ivGroupAvatar holds the statusIcon argument and
    // layoutInformation holds firstRow. Callers must match the declared order, not the field
    // names.
    this.ivGroupAvatar = statusIcon;
    this.layoutInformation = firstRow;
    this.secondRow = secondRow;
    this.listView = listView;
    this.valueView = valueView;
    this.levelSeekBar = levelSeekBar;
    this.switchButton = switchButton;
    this.seekBarWrapper = seekBarWrapper;
  }
}
