/*
 * Binds two observed string LiveData holders to the user settings layout and keeps the screen's
 * text in step with them. The setters register each holder in its own observer slot, set a dirty
 * bit and request a rebind; a change inside a holder comes back through onFieldChange, which sets
 * the same bit. executeBindings later takes and clears all bits under the lock, reads each holder
 * whose bit or the full-layout bit is set, and writes the value into its view. The other views are
 * only looked up by id, for callers to use directly.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import com.libizo.CustomEditText;
import com.torronex.lifi_home.BR;
import com.torronex.lifi_home.R;

/**
 * User settings screen. The {@code password} variable fills the name input and {@code username}
 * the e-mail text, as UserSettingFragment hands them over (nameState, emailState).
 */
public class FragmentSettingsceneUsersettingBindingImpl extends FragmentSettingsceneUsersettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each layout view id to its slot in the bindings array that mapBindings fills; slot 0 is
    // the root and slots 1 to 6 become the views handed to the superclass.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.usernameInput, 2);
    sViewsWithIds.put(R.id.emailText, 3);
    sViewsWithIds.put(R.id.btnSave, 4);
    sViewsWithIds.put(R.id.btnChangePassword, 5);
    sViewsWithIds.put(R.id.btnLogout, 6);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentSettingsceneUsersettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 7 slots: the untagged root at 0 plus the 6 id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentSettingsceneUsersettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed fields, matching registration slots 0 and 1 used by setPassword
    // and setUsername.
    super(bindingComponent, root, 2
        , (ImageView) bindings[1]
        , (CustomEditText) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    // Clearing the root's tag leaves only the binding's own root tag set on the next line.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 and 0x2 belong to the two observed LiveData values, 0x4 marks the whole layout
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // An id other than the two known variables leaves the binding untouched and returns false.
    boolean variableSet = true;
    if (BR.password == variableId) {
      setPassword((MutableLiveData<String>) variable);
    }
    else if (BR.username == variableId) {
      setUsername((MutableLiveData<String>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPassword(@Nullable MutableLiveData<String> Password) {
    // Slot 0 is what onFieldChange later receives as localFieldId for this holder; passing null
    // drops the old observer.
    updateLiveDataRegistration(0, Password);
    this.mPassword = Password;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.password);
    super.requestRebind();
  }

  @Override
  public void setUsername(@Nullable MutableLiveData<String> Username) {
    updateLiveDataRegistration(1, Username);
    this.mUsername = Username;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.username);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true marks the binding for a rebind; unknown slots report no change.
    switch (localFieldId) {
      case 0 :
        return onChangePassword((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeUsername((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangePassword(MutableLiveData<String> Password, int fieldId) {
    // Only a whole-value change counts; any other field id is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeUsername(MutableLiveData<String> Username, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are taken and cleared under the lock, so a change arriving during the writes below
      // sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MutableLiveData<String> password = mPassword;
    MutableLiveData<String> username = mUsername;
    String passwordGetValue = null;
    String usernameGetValue = null;

    // 0x5 is the password bit or the full-layout bit; after setUsername alone the flags are 0x2,
    // so 0x2 & 0x5 is 0 and the input is left alone while 0x2 & 0x6 updates the e-mail text.
    if ((dirtyFlags & 0x5L) != 0) {
      if (password != null) {
        passwordGetValue = password.getValue();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      if (username != null) {
        usernameGetValue = username.getValue();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
      // A null holder or a null value leaves passwordGetValue null, which clears the field.
      TextViewBindingAdapter.setText(this.usernameInput, passwordGetValue);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.emailText, usernameGetValue);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
