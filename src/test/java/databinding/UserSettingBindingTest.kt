/*
 * Inflates the user settings layout through DataBindingUtil under Robolectric and binds two
 * LiveData values with a resumed lifecycle owner. It then checks that their text reaches the name
 * and e-mail views, first when bound and again after a later change. Each check follows
 * executePendingBindings, because data binding otherwise applies bound values later rather than at
 * once.
 */
package databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.torronex.lifi_home.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The user settings screen inflated through DataBindingUtil: the app's mapper hands back its
 * binding, and the name and e-mail LiveData reach their views, also when they change later.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSettingBindingTest {
    @Test
    fun boundLiveDataReachesItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = DataBindingUtil.inflate<FragmentSettingsceneUsersettingBinding>(
            LayoutInflater.from(context), R.layout.fragment_settingscene_usersetting, null, false
        )
        // A minimal lifecycle owner built on a LifecycleRegistry. LiveData only delivers to
        // observers whose owner is at least STARTED, so it is moved to RESUMED before binding.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val name = MutableLiveData<String?>("Anna")
        val email = MutableLiveData<String?>("anna@example.com")

        binding.lifecycleOwner = owner
        // The name LiveData goes to the layout's password variable and the e-mail LiveData to its
        // username variable. The assertions below show which view each of them feeds.
        binding.password = name
        binding.username = email
        binding.executePendingBindings()
        assertEquals("Anna", binding.usernameInput.text.toString())
        assertEquals("anna@example.com", binding.emailText.text.toString())

        // This change reaches the view only through the observer that the binding registered with
        // the owner; no new value is set on the binding.
        name.value = "Anna B"
        binding.executePendingBindings()
        assertEquals("Anna B", binding.usernameInput.text.toString())
    }
}
