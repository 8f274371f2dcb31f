/*
 * Manages the step list for creating or editing an Effect and writes it back through the database.
 * setEffect decides the mode. A non-null effect has its steps loaded off the main thread, timed,
 * sorted, framed and posted to steps. Null seeds two default steps instead. saveEffect later reads
 * steps and currentEffect to either update the existing effect or save a new one, notifies the
 * listeners, and posts a SaveOutcome on the main thread. setEffect must therefore run before
 * saveEffect so the right branch is taken.
 */
package app.addeffect

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.app.ui.fenviren.effect.DeviceEffectListener
import com.torronex.app.ui.groupscene.effect.EffectViewModel
import com.torronex.bean.Effect
import com.torronex.bean.EffectStep
import com.torronex.bean.dao.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 添加/编辑预设组件的ViewModel
 *
 * 负责管理预设组件编辑界面的状态，主要功能包括：
 * 1. 管理预设组件的编辑/新建模式
 * 2. 管理预设组件的步骤列表
 * 3. 提供预设组件的保存和更新功能
 * 4. 处理预设组件数据的业务逻辑
 */
class AddEffectViewModel : BaseViewModel() {

    // 保存成功后通知的监听者
    var groupListener: EffectViewModel? = null
    /**
     * Both listeners are called from the IO dispatcher inside saveEffect: refresh after an update,
     * reloadEffects after a create.
     */
    var deviceListener: DeviceEffectListener? = null

    // 编辑模式：当前是添加还是编辑模式
    val editMode = MutableLiveData(false)

    // 保存中标志
    val saving = MutableLiveData(false)

    /**
     * Null means create mode; it is only assigned in setEffect, and saveEffect branches on it.
     */
    private var currentEffect: Effect? = null
    val effect: Effect?
        get() = currentEffect

    // 状态：步骤列表
    val steps = MutableLiveData<List<EffectStep>>()

    /**
     * saveEffect calls this only inside Handler posts to the main looper, never from the IO
     * coroutine directly.
     */
    private fun postOutcome(outcome: SaveOutcome) = sendEvent(outcome)

    /**
     * 标记列表的第一个和最后一个步骤
     */
    private fun markFirstLast(list: MutableList<EffectStep>) {
        // Every step's flags are cleared first, so stale marks from a reordered list never
        // survive; a one-step list ends up with both first and last set, and an empty list is left
        // untouched.
        runSafely {
            if (list.isNotEmpty()) {
                list.forEach {
                    it.first = false
                    it.last = false
                }
                list.first().first = true
                list.last().last = true
            }
        }
    }

    /**
     * 初始化默认步骤
     */
    private fun initDefaultSteps() {
        runSafely {
            // Reads the effect getter, so defaults are created only when no effect was set.
            if (effect == null) {
                val start = EffectStep().apply {
                    h = 255
                    s = 0
                    brightness = 128
                    tmpTime = 0
                    lightMode = 0
                    changeType = 0
                    first = true
                }
                val end = EffectStep().apply {
                    // The end step takes the start's color, so both defaults share h 255, s 0,
                    // brightness 128 and differ only in time (0 to 10).
                    copyColorFrom(start) // 复制start的颜色
                    tmpTime = 10
                    lightMode = 0
                    changeType = 0
                    last = true
                }
                // Assigned with value rather than posted, so this path expects to run on the main
                // thread.
                steps.value = mutableListOf(start, end)
            }
        }
    }

    /**
     * 保存预设/场景
     */
    fun saveEffect(name: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // A non-null currentEffect selects the update path; its name is overwritten in
                    // place before the write.
                    if (currentEffect != null) {
                        // 编辑模式
                        currentEffect!!.name = name
                        // Steps go through sortEffectSteps before writing, and a null list is
                        // saved as empty.
                        val result = database.updateEffect(
                            currentEffect!!,
                            database.sortEffectSteps(steps.value ?: mutableListOf())  // 防止空值
                        )
                        // Listener refresh happens on the IO thread, before the outcome reaches
                        // the main thread.
                        if (result) {
                            deviceListener?.refresh()
                            groupListener?.refresh()
                            // 在主线程发出保存结果
                            Handler(Looper.getMainLooper()).post {
                                postOutcome(SaveOutcome.Updated)
                            }
                        } else {
                            // 在主线程发出保存结果
                            Handler(Looper.getMainLooper()).post {
                                postOutcome(SaveOutcome.UpdateFailed)
                            }
                        }
                    } else {
                        // 新建模式
                        val newEffect = Effect().apply {
                            // Created effects are always marked non-default.
                            this.name = name
                            isDefault = false
                        }
                        val result = database.saveEffect(
                            newEffect,
                            database.sortEffectSteps(steps.value ?: mutableListOf())  // 防止空值
                        )
                        if (result) {
                            // 添加设备时的回调
                            deviceListener?.reloadEffects()
                            // 添加场景时的回调
                            groupListener?.reloadEffects()
                            // 在主线程发出保存结果
                            Handler(Looper.getMainLooper()).post {
                                postOutcome(SaveOutcome.Created)
                            }
                        } else {
                            // 在主线程发出保存结果
                            Handler(Looper.getMainLooper()).post {
                                postOutcome(SaveOutcome.CreateFailed)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置当前 Effect，并自动切换编辑模式
     */
    fun setEffect(effect: Effect?) {
        // Passing null does not reset editMode back to false.
        this.currentEffect = effect
        if (effect != null) {
            // 编辑模式：开启编辑，并在后台加载数据
            editMode.value = true
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Loading and time accumulation run on the IO dispatcher; only the final
                    // assignment returns to the main thread.
                    val currentSteps = DataManager.getInstance().getEffectSteps(currentEffect!!.id)
                        .toMutableList()

                    if (currentSteps.isNotEmpty()) {
                        // Each tmpTime is a running total of timestamps: timestamps 5, 3, 2 give
                        // tmpTime 5, 8, 10.
                        var preTime = 0
                        // 1. 累加计算时间
                        currentSteps.forEach { step ->
                            step.tmpTime = preTime + step.timestamp.toInt()
                            preTime = step.tmpTime
                        }

                        // 2. 排序并补全
                        if (currentSteps.size > 1) {
                            // 把颜色步骤根据时长进行排序
                            currentSteps.sortWith { o1, o2 -> compareValues(o1.tmpTime, o2.tmpTime) }
                        }

                        // 在开头添加最后一个步骤的复制
                        val firstStep = currentSteps.last().clone()
                        // The final step is cloned to a zero-time start, so the list opens and
                        // closes on the same color; steps at 5, 8, 10 become 0, 5, 8, 10.
                        firstStep.timestamp = 0
                        firstStep.tmpTime = 0
                        currentSteps.add(0, firstStep)
                    }

                    // Runs after the prepend so the clone, not the first loaded step, is flagged
                    // first.
                    markFirstLast(currentSteps)

                    // 3. 在主线程更新步骤列表
                    Handler(Looper.getMainLooper()).post {
                        // Posted because LiveData.value may only be set on the main thread.
                        steps.value = currentSteps
                    }
                }
            }
        } else {
            // 新建模式：初始化默认步骤
            initDefaultSteps()
        }
    }

}
