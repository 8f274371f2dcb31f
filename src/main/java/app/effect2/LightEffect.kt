package app.effect2

/**
 * The modes of a hub strip's DMX effect (MelteTra.mode, the "effect" of a set_sense command):
 * [apiValue] is what is stored and sent, [displayName] what the mode list shows.
 */
enum class LightEffect(val apiValue: String, val displayName: String) {
    SPARKLE("sparkle", "Sparkle"),
    RUNNING_LIGHTS("running_lights", "Running lights"),
    COLOR_WIPE("color_wipe", "Color wipe"),
    COLOR_WIPE_RANDOM("color_wipe_random", "Color wipe random"),
    COLOR_SWEEP("color_sweep", "Color sweep"),
    COLOR_SWEEP_RANDOM("color_sweep_random", "Color sweep random"),
    THEATER_CHASE("theater_chase", "Theater chase"),
    THEATER_CHASE_RAINBOW("theater_chase_rainbow", "Theater chase rainbow"),
    RAINBOW("rainbow", "Rainbow"),
    RAINBOW_LINEAR("rainbow_linear", "Rainbow linear"),
    CANDY_CANE("candy_cane", "Candy cane"),
    RUNNING_SINGLE("running_single", "Running single"),
    DANCE_1("dance_1", "Dance 1"),
    DANCE_2("dance_2", "Dance 2"),
    DANCE_3("dance_3", "Dance 3"),
    DANCE_4("dance_4", "Dance 4"),
    DANCE_5("dance_5", "Dance 5"),
    DANCE_6("dance_6", "Dance 6")
}
