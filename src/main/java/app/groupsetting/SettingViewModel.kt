/*
 * Keeps the state of a group settings screen: four LiveData strings for display, plus the selected
 * group and its devices. selectGroup has to run first, because the image upload and rename methods
 * do nothing while group is null. Each method runs its database call on Dispatchers.IO inside
 * viewModelScope. It then posts back to the main looper to update LiveData or send a success or
 * failure event. Every entry point is wrapped in runSafely.
 */
package app.groupsetting

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.JsonHelper
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.lifi_home.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel : BaseViewModel()
{
    /**
     * These start as empty strings and are filled by selectGroup; name is also updated after a
     * successful rename.
     */
    val name = MutableLiveData<String>("")
    val owner = MutableLiveData<String>("")
    val info = MutableLiveData<String>("")
    val location = MutableLiveData<String>("")

    /**
     * Stays null until selectGroup gets a non-null group.
     */
    var group : Group? = null
    /**
     * Assigned from the IO dispatcher in selectGroup, so it stays null until that read finishes.
     */
    var devices : List<Device>? = null

    /**
     * Sends SucceededState or FailedState from the boolean result of uploadGroupImage.
     */
    fun uploadBitmap(imageBitmap : Bitmap)
    {
        runSafely{
            group?.let {
                viewModelScope.launch{
                    withContext(Dispatchers.IO)
                    {
                        val success = database.uploadGroupImage(it, imageBitmap)
                        // The event is sent from the main looper, not from the IO thread the
                        // upload ran on.
                        Handler(Looper.getMainLooper()).post{
                            if(success)
                                sendEvent(SucceededState)
                            else
                                sendEvent(FailedState)
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like uploadBitmap, but passes the image Uri to uploadGroupImageUri.
     */
    fun uploadUri(imageURI: Uri)
    {
        runSafely{
            group?.let {
                viewModelScope.launch{
                    withContext(Dispatchers.IO)
                    {
                        val success = database.uploadGroupImageUri(it, imageURI)
                        Handler(Looper.getMainLooper()).post{
                            if(success)
                                sendEvent(SucceededState)
                            else
                                sendEvent(FailedState)
                        }
                    }
                }
            }
        }
    }

    fun changeGroupName(name : String)
    {
        runSafely{
            viewModelScope.launch {
                withContext(Dispatchers.IO){
                    group?.let{
                        // the rename is saved on a copy; the current group is only updated once it succeeded
                        val clone = JsonHelper.gson.fromJson(JsonHelper.gson.toJson(it), Group::class.java)
                        clone.name = name
                        // The clone is saved through updateGroupLocation, and its boolean picks
                        // NameSucceededState or NameFailedState.
                        val success = database.updateGroupLocation(clone)

                        Handler(Looper.getMainLooper()).post {
                            if(success) {
                                // This is qualified because the parameter name shadows the
                                // LiveData field.
                                this@SettingViewModel.name.value = name
                                // A failed save leaves the in-memory group's name unchanged.
                                it.name = clone.name
                                sendEvent(NameSucceededState)
                            }
                            else
                                sendEvent(NameFailedState)
                        }
                    }
                }
            }
        }

    }

    /**
     * Passing null clears group but leaves the LiveData values as they were.
     */
    fun selectGroup(group: Group?)
    {
        runSafely{
            this.group = group

            this.group?.let {
                name.value = it.name
                // the signed-in user, as held in memory (no database read on the main thread)
                owner.value = database.getCurrentUser()?.name
                info.value = getResourceString(R.string.click_to_check_information)

                viewModelScope.launch{
                    withContext(Dispatchers.IO)
                    {
                        devices = database.getDevicesInGroup(it.id)
                        val loc = database.getLocationByGroupId(it.id)
                        Handler(Looper.getMainLooper()).post{
                            // loc?.name is null when no location is returned for the group.
                            location.value = getResourceString(R.string.location_is).format(loc?.name)
                        }
                    }
                }

            }
        }
    }
}
