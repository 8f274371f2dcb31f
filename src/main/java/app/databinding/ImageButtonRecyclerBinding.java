/*
 * Holds final references to a close ImageButton, a save button, a RecyclerView and a TextView of
 * one layout, set once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ImageButtonRecyclerBinding extends ViewDataBinding {

    public final ImageButton btnClose;
    public final MaterialFancyButton btnSave;
    public final RecyclerView recyclerView;
    public final TextView textView;

    /**
     * imageButton is stored as btnClose and button as btnSave. The other two keep their names.
     */
    protected ImageButtonRecyclerBinding(Object bindingComponent, View view, int localFieldCount,
            ImageButton imageButton, MaterialFancyButton button, RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.btnClose = imageButton;
        this.btnSave = button;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
