/*
 * Lists five control tabs, each tied to a fixed index from 0 to 4.
 */
package app.fenviren.nav

enum class ControlTab(val index: Int) {
    ColorTab(0),
    TemperatureTab(1),
    EffectTab(2),
    MelteTraTab(3), Zone(4);

    companion object
}
