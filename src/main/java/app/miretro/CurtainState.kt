/*
 * Six curtain actions: open, pause and close for thin and thick layers.
 */
package app.miretro

enum class CurtainState {
    CLOSE_THIN,
    PAUSE_THIN,
    OPEN_THIN,
    CLOSE_THICK,
    PAUSE_THICK,
    OPEN_THICK
}
