package qa

import com.torronex.bean.Effect
import com.torronex.bean.EffectWrapper

/**
 * Taps on a light's effect list: an effect tile, the "add" tile, and an effect's edit and delete
 * (long press) actions.
 */
interface EffectListener {
    fun onActivate(effectWrapper: EffectWrapper)
    fun onAddEffect()
    fun onEdit(effect: Effect)
    fun onDelete(effect: Effect)
}
