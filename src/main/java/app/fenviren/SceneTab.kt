/*
 * Identifies the two tabs by their bottom navigation positions, 0 and 1.
 */
package app.fenviren

enum class SceneTab(val value: Int) {
    DimTab(0),
    Zone(1);
    companion object
}
