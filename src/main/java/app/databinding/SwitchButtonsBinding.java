/*
 * Holds fifteen views of one layout as public final fields: a close button, delete and save
 * labels, two switch buttons, three linear layouts, three spinners, two note labels and two switch
 * labels. A subclass fills them through the protected constructor. Its parameter order groups
 * views by kind rather than following the field declaration order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class SwitchButtonsBinding extends ViewDataBinding {
    public final LinearLayout button1Layout;
    public final Spinner button1Spinner;
    public final TextView button1Note;
    public final LinearLayout button2Layout;
    public final Spinner button2Spinner;
    public final TextView button2Note;
    public final LinearLayout button3Layout;
    public final Spinner button3Spinner;
    public final ImageButton btnClose;
    public final TextView btnDelete;
    public final TextView btnSave;
    public final MaterialFancyButton btnSwitch1;
    public final TextView switch1Label;
    public final MaterialFancyButton btnSwitch2;
    public final TextView switch2Label;

    protected SwitchButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , TextView deleteButton
        , TextView saveButton
        , MaterialFancyButton switch1Button
        , MaterialFancyButton switch2Button
        , LinearLayout button1Layout
        , LinearLayout button2Layout
        , LinearLayout button3Layout
        , Spinner button1Spinner
        , Spinner button2Spinner
        , Spinner button3Spinner
        , TextView button1Note
        , TextView button2Note
        , TextView switch1Label
        , TextView switch2Label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The button parameters are renamed on storage: closeButton, deleteButton and saveButton
        // go to btnClose, btnDelete and btnSave, and switch1Button and switch2Button go to
        // btnSwitch1 and btnSwitch2.
        this.btnClose = closeButton;
        this.btnDelete = deleteButton;
        this.btnSave = saveButton;
        this.btnSwitch1 = switch1Button;
        this.btnSwitch2 = switch2Button;
        this.button1Layout = button1Layout;
        this.button2Layout = button2Layout;
        this.button3Layout = button3Layout;
        this.button1Spinner = button1Spinner;
        this.button2Spinner = button2Spinner;
        this.button3Spinner = button3Spinner;
        // Every view except the close button shares its type with another view. Swapping two
        // same-typed arguments, such as the note and switch labels, would still compile but bind
        // the wrong view.
        this.button1Note = button1Note;
        this.button2Note = button2Note;
        this.switch1Label = switch1Label;
        this.switch2Label = switch2Label;
    }

}
