/*
 * Sealed set of three progress states: a numbered step, done, or idle.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

sealed class BleMeshProgress {

    class Step(val step: Int) : BleMeshProgress()

    object Done : BleMeshProgress()

    object Idle : BleMeshProgress()

}
