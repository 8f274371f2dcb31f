/*
 * Abstract binding base for a panel of eight image views, three row layouts, a header text view
 * and four labels, all kept as public final fields. The protected constructor hands the root view
 * to ViewDataBinding and then stores each argument, so subclasses must pass the views in the
 * declared parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GridPanelBinding extends ViewDataBinding {
  public final ImageView btnBack;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ImageView iconFour;

  public final ImageView btnEditNameButton1;

  public final ImageView btnEditNameButton2;

  public final ImageView iconSeven;

  public final ImageView btnMoreOption;

  public final TextView btnSave;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final LinearLayout thirdRow;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  protected GridPanelBinding(Object bindingComponent, View rootView, int localFieldCount,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour,
      ImageView iconFive, ImageView iconSix, ImageView iconSeven, ImageView iconEight,
      TextView headerLabel, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
      TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
    super(bindingComponent, rootView, localFieldCount);
    // Fields follow argument position, not name: btnBack gets iconOne, btnEditNameButton1 and
    // btnEditNameButton2 get iconFive and iconSix, and btnMoreOption gets iconEight.
    this.btnBack = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.btnEditNameButton1 = iconFive;
    this.btnEditNameButton2 = iconSix;
    this.iconSeven = iconSeven;
    this.btnMoreOption = iconEight;
    // btnSave is a TextView filled from the headerLabel argument, so Button methods are not
    // available on it.
    this.btnSave = headerLabel;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }
}
