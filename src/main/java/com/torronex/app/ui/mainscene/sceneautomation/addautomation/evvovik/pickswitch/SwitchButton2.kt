/*
 * Maps the button numbers 1 to 6 stored in a switch condition to enum values and labels shown to
 * the user.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.pickswitch

/// Mã nút (1–6) gắn trên công tắc. Rawvalue khớp số đã lưu.
enum class SwitchButton2(val number: Int) {
    ButtonOne(1),
    ButtonTwo(2),
    ButtonThree(3),
    ButtonFour(4),
    ButtonFive(5),
    ButtonSix(6);

    /**
     * Every button gives "Nút" plus its number, so ButtonFour gives "Nút 4", and the ButtonOne
     * branch produces the same text as the general case.
     */
    fun displayName(): String =
        if (this == ButtonOne) "Nút 1" else "Nút $number"

    companion object {
        /**
         * Numbers outside 1 to 6 fall back to ButtonOne instead of failing, so a bad stored value
         * shows as button 1.
         */
        fun fromNumber(number: Int): SwitchButton2 = when (number) {
            1 -> ButtonOne
            2 -> ButtonTwo
            3 -> ButtonThree
            4 -> ButtonFour
            5 -> ButtonFive
            6 -> ButtonSix
            else -> ButtonOne
        }
    }
}
