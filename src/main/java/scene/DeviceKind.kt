/*
 * Ties numeric device type codes to kinds and gives each kind a display name read from string
 * resources through the application held by ApplicationHolder.
 */
package scene

import app.attrs.ApplicationHolder
import com.torronex.lifi_home.R

/**
 * Declaration order is not code order: RELAY_TWO_BUTTON is 10024 though it is listed fourth.
 */
enum class DeviceKind(val code: Int) {
    SCENE_SWITCH_TWO_BUTTON(10026),
    SCENE_SWITCH_FOUR_BUTTON(10027),
    RELAY_FOUR_BUTTON(10028),
    RELAY_TWO_BUTTON(10024),
    SWITCH_SIX_BUTTON(10025),
    TEMPERATURE_HUMIDITY_SENSOR(10031),
    ELECTRICITY_METER(10035);

    /**
     * The name is read from resources on every access and never cached. Only the first character
     * is title-cased, so a string "relay 2 gang" would read "Relay 2 gang".
     */
    val displayName: String
        get() = when (this) {
            SCENE_SWITCH_TWO_BUTTON -> ApplicationHolder.application.getString(R.string.scene_switch_2_button).replaceFirstChar { it.titlecase() }
            SCENE_SWITCH_FOUR_BUTTON -> ApplicationHolder.application.getString(R.string.scene_switch_4_button).replaceFirstChar { it.titlecase() }
            RELAY_FOUR_BUTTON -> ApplicationHolder.application.getString(R.string.relay_4_gang).replaceFirstChar { it.titlecase() }
            RELAY_TWO_BUTTON -> ApplicationHolder.application.getString(R.string.relay_2_gang).replaceFirstChar { it.titlecase() }
            SWITCH_SIX_BUTTON -> ApplicationHolder.application.getString(R.string.switch_6_button).replaceFirstChar { it.titlecase() }
            TEMPERATURE_HUMIDITY_SENSOR -> ApplicationHolder.application.getString(R.string.temperature_and_humidity_sensor).replaceFirstChar { it.titlecase() }
            ELECTRICITY_METER -> ApplicationHolder.application.getString(R.string.electricity_meter).replaceFirstChar { it.titlecase() }
        }
}
