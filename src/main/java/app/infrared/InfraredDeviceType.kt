/*
 * Infrared control kinds; label returns one display text for each kind.
 */
package app.infrared

enum class InfraredDeviceType {
    REMOTE_RGB,
    AIR_CONDITION;

    fun label(): String =
        if (this == REMOTE_RGB) "Điều khiển RGB" else "Điều khiển điều hoà"
}
