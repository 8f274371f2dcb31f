/*
 * Holds a chart screen's views as public final fields, filled once by a subclass constructor that
 * passes them in order after the component, root and observed-field count. Parameter names differ
 * from field names, so the assignments alone decide which view each field reaches.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class AbstractChartBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView btnSave;

    public final MaterialFancyButton commonAddEffectAddActionBtn;

    public final CombinedChart chart;

    public final TextView durationText;

    public final TextView valueText2;

    public final TextView valueText3;

    public final TextView valueText4;

    public final CustomEditText edtName;

    public final TextView footerText;

    protected AbstractChartBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
            , MaterialFancyButton actionButton
            , CombinedChart chartView
            , TextView valueText1
            , TextView valueText2
            , TextView valueText3
            , TextView valueText4
            , CustomEditText inputText
            , TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        // btnSave receives the same TextView as titleText, so text or listeners set through either
        // field land on one view.
        this.btnSave = titleText;
        this.commonAddEffectAddActionBtn = actionButton;
        this.chart = chartView;
        // durationText takes the first value view, valueText1.
        this.durationText = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.edtName = inputText;
        this.footerText = footerText;
    }



}
