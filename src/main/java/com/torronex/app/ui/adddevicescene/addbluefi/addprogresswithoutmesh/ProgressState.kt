/*
 * Sealed result with exactly two outcomes, Success or Failure, each a single object.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogresswithoutmesh

sealed class ProgressState{
    object Success: ProgressState()
    object Failure: ProgressState()
}
