/*
 * Abstract binding that holds the eleven views of a color-picking screen: two
 * AppCompatImageButtons, five AppCompatButtons, the ColorPicker view, two LinearLayout panels and
 * a ProgressBar. A subclass constructor supplies the views once, and they are stored in public
 * final fields. Callers then use these fields directly instead of looking views up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.ColorPicker;

public abstract class ColorPickerScreenBinding extends ViewDataBinding {

    // views
    public final AppCompatImageButton closeButton;
    public final AppCompatButton positiveButton;
    public final AppCompatButton negativeButton;
    public final AppCompatImageButton backButton;
    public final AppCompatButton applyButton;
    public final AppCompatButton resetButton;
    public final AppCompatButton doneButton;
    public final ColorPicker colorPicker;
    public final LinearLayout topPanel;
    public final LinearLayout bottomPanel;
    public final ProgressBar progressBar;

    /**
     * Each parameter is stored in the field with the same name. The superclass receives the
     * component, the root view and the local field count without change. Because the fields are
     * final, these views cannot be replaced after construction.
     */
    protected ColorPickerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
             AppCompatImageButton closeButton,
             AppCompatButton positiveButton,
             AppCompatButton negativeButton,
             AppCompatImageButton backButton,
             AppCompatButton applyButton,
             AppCompatButton resetButton,
             AppCompatButton doneButton,
             ColorPicker colorPicker,
             LinearLayout topPanel,
             LinearLayout bottomPanel,
             ProgressBar progressBar   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.closeButton = closeButton;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.backButton = backButton;
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.doneButton = doneButton;
        this.colorPicker = colorPicker;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.progressBar = progressBar;
    }
}
