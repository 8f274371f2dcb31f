package mainsettings

import androidx.lifecycle.MutableLiveData
import app.ui.base2.BaseViewModel
import com.torronex.bean.User

/**
 * The settings tab's header: the signed-in user, read once when the tab opens. The screen shows
 * fourthLabel (the name) and firstLabel (the e-mail, or the phone number of a phone account);
 * secondLabel and thirdLabel are bound but shown nowhere, so they hold nothing.
 */
class MainSettingViewModel : BaseViewModel() {
    val user: User? = database.getCurrentUser()
    val firstLabel = MutableLiveData<String>(user?.email ?: user?.phone)
    val secondLabel = MutableLiveData<String>()
    val thirdLabel = MutableLiveData<String>()
    val fourthLabel = MutableLiveData<String>(user?.name)
}
