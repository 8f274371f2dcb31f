/*
 * Binds the user settings layout. The constructor takes its six views once and stores them in
 * final fields, and two LiveData variables hold the username and password. The setters are
 * abstract, so a subclass supplies them, while the getters here only return the protected fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import com.libizo.CustomEditText;

/**
 * User settings screen: editable name, e-mail, save, change-password and log-out buttons.
 */
public abstract class FragmentSettingsceneUsersettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomEditText usernameInput;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnChangePassword;

  @NonNull
  public final TextView btnLogout;

  /**
   * Null until a subclass assigns it; getPassword returns it as it stands, with no default.
   */
  @Nullable
  protected MutableLiveData<String> mPassword;

  @Nullable
  protected MutableLiveData<String> mUsername;

  /**
   * The view fields are final, so these references stay fixed for the binding's whole life.
   */
  protected FragmentSettingsceneUsersettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack,
      CustomEditText usernameInput,
      TextView emailText,
      TextView btnSave,
      TextView btnChangePassword,
      TextView btnLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.usernameInput = usernameInput;
    this.emailText = emailText;
    this.btnSave = btnSave;
    this.btnChangePassword = btnChangePassword;
    this.btnLogout = btnLogout;
  }

  /**
   * Abstract, so each concrete binding decides how a new LiveData reaches the views.
   */
  public abstract void setPassword(@Nullable MutableLiveData<String> password);

  @Nullable
  public MutableLiveData<String> getPassword() {
    return mPassword;
  }

  public abstract void setUsername(@Nullable MutableLiveData<String> username);

  @Nullable
  public MutableLiveData<String> getUsername() {
    return mUsername;
  }
}
