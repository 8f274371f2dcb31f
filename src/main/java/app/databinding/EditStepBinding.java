/*
 * Connects a step editing screen to MainScreenBinding2. The screen has a title, time texts, a save
 * button, radio buttons for how color changes, a ColorPicker and a TempColorPicker, and a bubble
 * navigation view with two toggle items. It binds no variables. mapBindings collects nineteen
 * views plus the root, and the private constructor casts each slot to the type the superclass
 * constructor expects. The dirty flag is set once at construction and cleared when the scheduled
 * rebind runs, which is all executeBindings does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.torronex.app.ui.common.view.ColorPicker;
import com.torronex.app.ui.common.view.TempColorPicker;
import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class EditStepBinding extends MainScreenBinding2 {

    /**
     * Nineteen ids fill slots 1 to 19, and slot 0 takes the root, giving the 20 slots passed to
     * mapBindings. Entries such as the guideline, the two image views and textView10 and
     * textView59 are gathered here so that the superclass receives references to them.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.fragment_common_edit_step_layout, 1);
        viewIds.put(R.id.edit_step_title, 2);
        viewIds.put(R.id.edit_step_time, 3);
        viewIds.put(R.id.edit_step_time_count, 4);
        viewIds.put(R.id.common_edit_step_save, 5);
        viewIds.put(R.id.color_type_area, 6);
        viewIds.put(R.id.change_color_rdgroup, 7);
        viewIds.put(R.id.change_linearly_rdbtn, 8);
        viewIds.put(R.id.change_imme_rdbtn, 9);
        viewIds.put(R.id.imageView23, 10);
        viewIds.put(R.id.imageView24, 11);
        viewIds.put(R.id.guideline7, 12);
        viewIds.put(R.id.textView10, 13);
        viewIds.put(R.id.textView59, 14);
        viewIds.put(R.id.common_edit_step_colorPicker, 15);
        viewIds.put(R.id.common_edit_step_tempPicker, 16);
        viewIds.put(R.id.common_edit_step_nav_view, 17);
        viewIds.put(R.id.common_edit_step_item_rest_1, 18);
        viewIds.put(R.id.common_edit_step_item_rest_2, 19);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public EditStepBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20,
            null, viewIds));
    }
    private EditStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: the radio group from slot 7 comes
        // first, and change_imme_rdbtn from slot 9 comes before change_linearly_rdbtn from slot 8.
        // Swapping two slots of the same type, such as the two RadioButtons or the two
        // BubbleToggleViews, still compiles but wires the wrong view.
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[7]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[8]
            , (LinearLayout) bindings[6]
            , (ColorPicker) bindings[15]
            , (BubbleToggleView) bindings[18]
            , (BubbleToggleView) bindings[19]
            , (BubbleNavigationConstraintView) bindings[17]
            , (MaterialFancyButton) bindings[5]
            , (TempColorPicker) bindings[16]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (Guideline) bindings[12]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
        );
        // Slot 0 is the layout root; fragment_common_edit_step_layout in slot 1 is a separate
        // ConstraintLayout that the superclass receives.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
