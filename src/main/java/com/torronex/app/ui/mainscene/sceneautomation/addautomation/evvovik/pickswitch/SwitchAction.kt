/*
 * Maps the stored action codes of a switch condition to enum values and readable labels. fromCode
 * turns a saved number back into a value, and code holds the number to save.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.pickswitch

/// Hành động trên công tắc. Rawvalue khớp giá trị đã lưu.
enum class SwitchAction(val code: Int) {
    SingleClick(1),
    LongClick(2),
    DoubleClick(3),
    On(5),
    /**
     * Off uses 4 and On uses 5, so entry order does not follow code order and ordinal cannot stand
     * in for code.
     */
    Off(4),
    Reverse(6);

    fun displayName(): String = when (this) {
        SingleClick -> "Single Click"
        LongClick -> "Long Click"
        DoubleClick -> "Double Click"
        On -> "On"
        Off -> "Off"
        Reverse -> "Reverse"
    }

    companion object {
        /**
         * Any code outside 1 to 6, such as 0 or 7, falls back to SingleClick.
         */
        fun fromCode(code: Int): SwitchAction = when (code) {
            1 -> SingleClick
            2 -> LongClick
            3 -> DoubleClick
            5 -> On
            4 -> Off
            6 -> Reverse
            else -> SingleClick
        }
    }
}
