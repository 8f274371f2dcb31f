/*
 * Builds a set_sense lighting-effect request from a MelteTra. The constructor copies the effect
 * mode, speed in milliseconds and the hue, saturation and brightness triple into the serialized
 * fields, and toBytes then writes them as UTF-8 JSON bytes.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import app.common.runSafely
import com.google.gson.annotations.SerializedName
import com.torronex.bean.MelteTra

class SetSenseCommand(val melteTra: MelteTra) : Command {

    @SerializedName("command")
    private var command = "set_sense"

    @SerializedName("effect")
    var effect: String? = null

    @SerializedName("speed_ms")
    var speedMs: Int = 1

    /**
     * Defaults used until init copies from melteTra; hsv is ordered h, s, then brightness.
     */
    @SerializedName("hsv")
    var hsv: List<Int> = listOf(0, 255, 255)

    /**
     * The copies run in field order inside runSafely, so any field the block does not reach keeps
     * its default. Example: mode "fade", speed 200, h 30, s 100, brightness 80 give hsv [30, 100,
     * 80].
     */
    init {
        runSafely {
            effect = melteTra.mode
            speedMs = melteTra.speed
            hsv = listOf(melteTra.h, melteTra.s, melteTra.brightness)
        }
    }

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }
}
