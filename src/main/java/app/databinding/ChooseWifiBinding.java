/*
 * Holds final references to thirteen views of one layout so callers can reach them without looking
 * them up. A subclass finds each view and passes it to the protected constructor. After that the
 * fields never change.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import uk.co.deanwild.flowtextview.FlowTextView;

public abstract class ChooseWifiBinding extends ViewDataBinding {

    /**
     * The fields come in numbered sets 1 to 3, each made of a TextView, a FlowTextView and a
     * LinearLayout. Only sets 1 and 2 have a MaterialFancyButton.
     */
    public final TextView wifiName1Text;
    public final TextView wifiName2Text;
    public final TextView wifiName3Text;
    public final FlowTextView description1Text;
    public final FlowTextView description2Text;
    public final FlowTextView description3Text;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final TextView titleText;
    public final TextView typeText;
    public final MaterialFancyButton login1Button;
    public final MaterialFancyButton login2Button;

    /**
     * localFieldCount goes to ViewDataBinding unchanged. The thirteen views are stored in
     * parameter order, so callers must keep that exact sequence. Several parameters share a type,
     * so a swap would still compile.
     */
    protected ChooseWifiBinding(Object bindingComponent, View view, int localFieldCount,
            TextView wifiName1Text, TextView wifiName2Text, TextView wifiName3Text,
            FlowTextView description1Text, FlowTextView description2Text,
            FlowTextView description3Text, LinearLayout layout1, LinearLayout layout2,
            LinearLayout layout3, TextView titleText, TextView typeText,
            MaterialFancyButton login1Button, MaterialFancyButton login2Button) {
        super(bindingComponent, view, localFieldCount);
        this.wifiName1Text = wifiName1Text;
        this.wifiName2Text = wifiName2Text;
        this.wifiName3Text = wifiName3Text;
        this.description1Text = description1Text;
        this.description2Text = description2Text;
        this.description3Text = description3Text;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.titleText = titleText;
        this.typeText = typeText;
        this.login1Button = login1Button;
        this.login2Button = login2Button;
    }

}
