package adapter

import com.torronex.bean.Effect
import com.torronex.bean.EffectWrapper

/**
 * What a tap on the group's effect grid asks for: play an effect, edit or delete one the user made,
 * or add a new one.
 */
interface EffectListener {
    fun onEffectSelected(effectWrapper: EffectWrapper)
    fun onEffectEdit(effect: Effect)
    fun onAddEffect()
    fun onEffectDelete(effect: Effect)
}
