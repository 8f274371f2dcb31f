/*
 * Reports a slider's final value: drag updates are ignored, and only when the touch ends is a
 * DeviceSeekBarStopAction handed to runSafely, which sends seekBar.progress and the holder's
 * device to onBrightnessChanged.
 */
package com.torronex.app.ui.mainscene.home

import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely

class DeviceSeekBarListener(
    private val adapter: DeviceAdapter,
    private val holder: RecyclerView.ViewHolder
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
    }

    override fun onStartTrackingTouch(p0: SeekBar?) {
        // Không cần xử lý gì ở đây
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        runSafely(DeviceSeekBarStopAction(adapter, seekBar, holder))
    }

    private class DeviceSeekBarStopAction(
        private val adapter: DeviceAdapter,
        private val seekBar: SeekBar,
        private val holder: RecyclerView.ViewHolder
    ) : Function0<Unit> {

        fun runStop() {
            // Progress is read when the action runs, after the touch ends; the holder must be a
            // DeviceViewHolder and the device list non-null, and the position comes from
            // itemPosition(), not position().
            adapter.getListener()?.onBrightnessChanged(seekBar.progress, adapter.getDevices()!![(holder as DeviceAdapter.DeviceViewHolder).itemPosition()])
        }

        override fun invoke() {
            runStop()
        }
    }
}
