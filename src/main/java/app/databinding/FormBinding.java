/*
 * Holds the views of a form layout. They are email and password CustomEditText inputs, login,
 * register and forgot-password controls, a Guideline, three icon and panel pairs, previous and
 * next ImageButtons, and header and footer texts. The protected constructor receives them from a
 * subclass and assigns each to a public final field exactly once. Beyond that assignment the class
 * has no behaviour.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;

public abstract class FormBinding extends ViewDataBinding {
    public final Button btnForgotPassword;
    public final TextView footerText;
    public final TextView headerText;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final LinearLayout panelOne;
    public final LinearLayout panelThree;
    public final LinearLayout panelTwo;
    public final Button btnRegister;
    public final Guideline guideline;
    public final CustomEditText edtEmail;
    public final ImageButton nextButton;
    public final ImageButton prevButton;
    public final TextView btnLogin;
    public final CustomEditText edtPassword;
    /**
     * The first five parameters are stored under other names: cancelButton as btnForgotPassword,
     * titleText as btnLogin, confirmButton as btnRegister, nameInput as edtEmail and valueInput as
     * edtPassword.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton
        , TextView titleText
        , Button confirmButton
        , CustomEditText nameInput
        , CustomEditText valueInput
        , Guideline guideline
        , ImageView iconOne
        , ImageView iconTwo
        , ImageView iconThree
        , LinearLayout panelOne
        , LinearLayout panelTwo
        , LinearLayout panelThree
        , ImageButton prevButton
        , ImageButton nextButton
        , TextView headerText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnForgotPassword = cancelButton;
        // btnLogin is declared as a TextView, not a Button, so only TextView members are reachable
        // through this field.
        this.btnLogin = titleText;
        this.btnRegister = confirmButton;
        this.edtEmail = nameInput;
        this.edtPassword = valueInput;
        this.guideline = guideline;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.headerText = headerText;
        this.footerText = footerText;
    }
}
