/*
 * Holds a Spinner, its text label and an edit-name image for a row layout, passed by a subclass
 * through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerRowBinding extends ViewDataBinding {

    public final ImageView btnEditName;
    public final Spinner spinner;
    public final TextView label;

    /**
     * The icon argument is the image stored as btnEditName; spinner and label keep their names.
     */
    protected SpinnerRowBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, ImageView icon, Spinner spinner, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEditName = icon;
        this.spinner = spinner;
        this.label = label;
    }

}
