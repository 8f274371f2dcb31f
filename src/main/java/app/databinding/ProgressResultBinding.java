/*
 * Holds a progress bar and two labels from one layout as public final fields. The subclass passes
 * them in the order progress bar, name label, result label, and the two same-typed labels rely on
 * that order.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressResultBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView resultText;
    public final ProgressBar progressBar;

    protected ProgressResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , TextView nameText
        , TextView resultText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.nameText = nameText;
        this.resultText = resultText;
    }

}
