/*
 * Loads all scenes off the main thread, flags as selected each scene whose id matches one picked
 * earlier, and then publishes the list to scenes on the main thread. Matching uses the id alone,
 * so an earlier pick with no matching loaded scene is left out.
 */
package selectscene

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Scene
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectExistSceneViewModel : BaseViewModel() {
    val scenes = MutableLiveData<List<Scene>>()
    fun loadScenes(listScenePickBefore: List<Scene>) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val list = database.getScenes()

                    // The break stops at the first match for each scene; an empty earlier pick
                    // leaves every flag as the database returned it.
                    if (listScenePickBefore.isNotEmpty()) {
                        for (scene in list) {
                            for (sceneBefore in listScenePickBefore) {
                                if (scene.id == sceneBefore.id) {
                                    scene.isSelected = true
                                    break
                                }
                            }
                        }
                    }

                    // Posted to the main looper because LiveData.value may only be set on the main
                    // thread.
                    Handler(Looper.getMainLooper()).post {
                        scenes.value = list
                    }
                }
            }
        }
    }
}
