/*
 * Holds the views of a panel with a close ImageButton, three delete images for sensor, switch and
 * time conditions, four layouts and three labels. A subclass supplies them through the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MenuBinding extends ViewDataBinding {

    public final ImageButton btnClose;

    public final ImageView btnDeleteSensorCondition;

    public final ImageView btnDeleteSwitchCondition;

    public final ImageView btnDeleteTimeCondition;

    public final LinearLayout layoutFirst;

    public final LinearLayout layoutSensor;

    public final LinearLayout layoutSwitch;

    public final LinearLayout layoutTime;

    public final TextView labelFirst;

    public final TextView labelSecond;

    public final TextView labelThird;

    /**
     * Parameters map by position onto differently named fields. backButton goes to btnClose, and
     * imageFirst, imageSecond and imageThird go to the sensor, switch and time delete images.
     * layoutSecond, layoutThird and layoutFourth go to layoutSensor, layoutSwitch and layoutTime,
     * while layoutFirst keeps its name.
     */
    protected MenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton, ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
            LinearLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird, LinearLayout layoutFourth,
            TextView labelFirst, TextView labelSecond, TextView labelThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = backButton;
        this.btnDeleteSensorCondition = imageFirst;
        this.btnDeleteSwitchCondition = imageSecond;
        this.btnDeleteTimeCondition = imageThird;
        this.layoutFirst = layoutFirst;
        this.layoutSensor = layoutSecond;
        this.layoutSwitch = layoutThird;
        this.layoutTime = layoutFourth;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
    }

}
