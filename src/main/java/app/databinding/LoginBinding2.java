/*
 * Holds the views of a form: two CustomEditText inputs, an icon, an error text, a
 * MaterialFancyButton and two header texts. It also holds two MutableLiveData<String> variables
 * for the user name and password. The views are fixed at construction, while the LiveData
 * variables are filled later through the abstract setters that a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class LoginBinding2 extends ViewDataBinding {

    /**
     * These two fields are protected and not final. The constructor never assigns them, so they
     * stay null until setUsername and setPassword are called.
     */
    protected androidx.lifecycle.MutableLiveData<String> username;
    protected androidx.lifecycle.MutableLiveData<String> password;
    public final CustomEditText usernameInput;
    public final CustomEditText passwordInput;
    public final ImageView icon;
    public final TextView errorText;
    public final MaterialFancyButton loginButton;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Views arrive in a different order from the field declarations, beginning with the icon and
     * button and ending with the two inputs and the error text. Each one is stored in the field of
     * the same name.
     */
    protected LoginBinding2(Object _bindingComponent, View _root,
                            int _localFieldCount, ImageView icon, MaterialFancyButton loginButton,
                            TextView titleText, TextView subtitleText, CustomEditText usernameInput,
                            CustomEditText passwordInput, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.loginButton = loginButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.errorText = errorText;
    }

    /**
     * Implemented by a subclass to receive the LiveData for the user name; until it is called, the
     * username field is null.
     */
    public abstract void setUsername(androidx.lifecycle.MutableLiveData<String> data);

    public abstract void setPassword(androidx.lifecycle.MutableLiveData<String> data);
}
