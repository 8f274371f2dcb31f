/*
 * Loads scenes with their actions on the IO dispatcher and publishes them through the scenes
 * LiveData. Running a scene fans out one command per hub, in parallel. ResetEvent is sent once
 * every hub has replied or timed out.
 */
package app.mainscene.scenelist

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.RunSceneCommand
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Scene
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * The stored scenes with their actions, and running one on the hubs that hold it.
 */
class SceneListViewModel : BaseViewModel() {
    val scenes = MutableLiveData<List<Scene>>()

    fun loadData() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val list = database.getScenes()
                    // Each scene's actions are filled in before the list is posted, so the posted
                    // list already carries them.
                    list.forEach { it.actions = database.getActionsForScene(it.id) }
                    Handler(Looper.getMainLooper()).post {
                        scenes.value = list
                    }
                }
            }
        }
    }

    /**
     * Sends RUN_SCENE with the scene's number to each hub of its devices and waits for their
     * replies (at most [REPLY_TIMEOUT_MS]), then clears the row's running state.
     */
    fun runScene(scene: Scene) {
        runSafely {
            viewModelScope.launch(Dispatchers.IO) {
                val command = RunSceneCommand.create(scene.sceneNumber)
                database.getSceneHubs(scene).map { hub ->
                    async {
                        // A hub that never replies yields null after the timeout, which cancels
                        // its wait. Because the hubs run in parallel, three hubs with one silent
                        // one finish after about 5 s, not 15.
                        withTimeoutOrNull(REPLY_TIMEOUT_MS) {
                            suspendCancellableCoroutine<Unit> { continuation ->
                                database.sendSceneToDevice(hub, command) { _, _ ->
                                    if (continuation.isActive) continuation.resume(Unit)
                                }
                            }
                        }
                    }
                }.awaitAll()
                // With no hubs, awaitAll returns at once and the reset is sent immediately.
                scene.running = false
                Handler(Looper.getMainLooper()).post {
                    sendEvent(SceneEvent.ResetEvent)
                }
            }
        }
    }

    companion object {
        const val REPLY_TIMEOUT_MS = 5000L
    }
}
