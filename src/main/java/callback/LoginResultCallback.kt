package callback

import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType

/**
 * Outcome of a login: the signed-in user, or the service's error.
 */
interface LoginResultCallback {
    fun onSuccess(user: User)
    fun onError(code: ServiceErrorType)
}
