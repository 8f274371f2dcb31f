/*
 * Edits an effect's step list held in the steps LiveData of a shared AddEffectViewModel;
 * sharedViewModel must be assigned first, otherwise every operation does nothing. Each change
 * builds a list, resets the first/last flags through publishSteps and writes it back to steps so
 * observers redraw. saveEnabled also serves as the selection-mode flag: clearSelection switches it
 * on and the fragment switches it off.
 */
package app.effect.edit

import androidx.lifecycle.MutableLiveData
import app.addeffect.AddEffectViewModel
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.EffectStep
import com.torronex.lifi_home.R

//EffectEdit
//底部弹出列表
class EffectEditViewModel : BaseViewModel() {
    var selectedStep: EffectStep? = null
    var sharedViewModel: AddEffectViewModel? = null

    val lastStep: EffectStep?
        get() = sharedViewModel?.steps?.value?.takeIf { it.isNotEmpty() }?.last()

    val saveEnabled = MutableLiveData<Boolean>(false)

    //选择模式  清空选中项
    fun clearSelection() {
        sharedViewModel?.steps?.value?.also {
            // Runs only when selection mode starts, so a repeated call while saveEnabled is
            // already true keeps existing selections.
            if (saveEnabled.value == false) {
                for (i in it) {
                    i.isSelected = false
                }

                saveEnabled.value = true

                // Assigning the same list instance still notifies observers, so the cleared
                // selections are redrawn.
                sharedViewModel?.steps?.value = it
            }
        }
    }

    /**
     * Resets every step's flags, then marks the list's first and last elements, so a one-element
     * list carries both flags on one step; the list is not posted here.
     */
    private fun publishSteps(list: List<EffectStep>) {
        runSafely {
            if (list.isNotEmpty()) {
                list.forEach {
                    it.first = false
                    it.last = false

                    list.first().first = true
                    list.last().last = true
                }

            }
        }
    }

    //更新一个step
    fun updateStep(effectStep: EffectStep) {
        runSafely {
            sharedViewModel?.steps?.value?.also {

                selectedStep?.copy(effectStep)

                // Calls copyColorFrom on the opposite end step, keeping the first and last steps'
                // colors matched.
                if (selectedStep?.first == true) {
                    sharedViewModel?.steps?.value?.last()?.copyColorFrom(selectedStep!!)
                } else if (selectedStep?.last == true) {
                    sharedViewModel?.steps?.value?.first()?.copyColorFrom(selectedStep!!)
                }

                var finishedList = it.toMutableList()
                // Orders by tmpTime so an edited time moves its step, e.g. times 0, 30, 10 become
                // 0, 10, 30; flags are set after sorting.
                if (finishedList.size > 1) {
                    finishedList.sortWith { o1, o2 ->
                        compareValues(
                            o1.tmpTime,
                            o2.tmpTime
                        )
                    }
                }

                publishSteps(finishedList)
                sharedViewModel?.steps?.value = finishedList
            }
        }
    }

    //添加
    fun addStep() {
        runSafely {
            val list = sharedViewModel?.steps?.value ?: return@runSafely

            val finishedList = list.toMutableList()

            // The copy sits one time unit after the last step, e.g. 120 gives 121; it is dropped
            // at 3600 or above, or when 10 steps exist, yet the list is still republished.
            val clone = list.last().clone()
            clone.tmpTime += 1
            if (clone.tmpTime >= 3600) {  //最多1小时
                showLongMessage(R.string.last_step_reached_max_time)
            } else {
                if (list.size >= 10) {
                    showLongMessage(R.string.steps_reached_max_size)
                } else {
                    finishedList.add(clone)
                }
            }

            publishSteps(finishedList)
            sharedViewModel?.steps?.value = finishedList
        }
    }

    //删除 选中的step
    fun deleteSelected() {
        runSafely {
            sharedViewModel?.steps?.value?.also {
                val filter = it.filter {
                    !it.isSelected
                }
                publishSteps(filter)
                sharedViewModel?.steps?.value = filter
            }
        }
    }
}
