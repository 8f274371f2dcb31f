/*
 * Callbacks the effect list uses to report delete, select and edit taps.
 */
package app.effect2

import com.torronex.bean.MelteTra

interface EffectActionListener {
    fun onDelete(melteTra: MelteTra)
    fun onSelect(melteTra: MelteTra)
    fun onEdit(melteTra: MelteTra)
}
