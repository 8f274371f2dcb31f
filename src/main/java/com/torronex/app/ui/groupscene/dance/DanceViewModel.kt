/*
 * Turns audio into mesh light colors, taking samples either from the shared Player's buffering
 * updates or from a microphone recording thread. Both sources fill the same buffer and pass it to
 * MzAnalyzer, whose listener builds a SendColorTask for each HSV result. That task batches colors
 * through accumulateColor, sends the most saturated color of each batch to the current group, and
 * posts every raw color to volume on the main looper. The listeners are registered in init, and
 * release must be called to remove them, stop recording and playback, and reset the mesh busy
 * flag.
 */
package com.torronex.app.ui.groupscene.dance

import android.annotation.SuppressLint
import android.media.AudioRecord
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import color.HsvColor
import app.automation.HslColorCommand
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.GroupWrapper
import com.torronex.lifi_home.R
import com.torronex.mzanalyzer.MzAnalyzer
import com.torronex.playerv2.Player
import com.telink.ble.mesh.foundation.MeshService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import app.common.runSafely as runQuietly

class DanceViewModel : BaseViewModel() {

    /**
     * Receives each block after it is handed to the analyzer; channel is 2 for player data and 1
     * for microphone data.
     */
    interface SampleListener {
        fun onSamples(samples: ShortArray?, size: Int, channel: Int)
    }

    /**
     * Run through runSafely as the last step of release, so the mesh service stops ignoring
     * messages when busy.
     */
    private class ResetMeshBusyFlag : () -> Unit {
        override fun invoke() {
            resetBusyFlag()
        }

        private fun resetBusyFlag() {
            MeshService.getInstance().setIgnoreMessageWhenBusy(false)
        }
    }

    /**
     * Created for each analyzer result and run on the analyzer callback's thread; only the UI
     * update is moved to the main thread.
     */
    private class SendColorTask(private val viewModel: DanceViewModel, private val hue: Float, private val saturation: Float, private val value: Float) : () -> Unit {
        override fun invoke() {
            sendColor()
        }

        private fun sendColor() {
            val buffered = viewModel.accumulateColor(HsvColor(hue, saturation, value))
            if (buffered != null) {
                StringBuilder().append("sent color ").append(buffered)
                // Sent only when accumulateColor has completed a batch and a group is set;
                // otherwise nothing reaches the mesh, but the UI still updates.
                val command = HslColorCommand(viewModel.database.sourceAddress(), buffered, false)
                val group = viewModel.group
                if (group != null) {
                    viewModel.database.sendGroupCommand(group.group, command)
                }
            }
            // publish the color to the UI
            Handler(Looper.getMainLooper()).post(Runnable { publishColor(viewModel, hue, saturation, value) })
        }

        companion object {
            private fun publishColor(viewModel: DanceViewModel, hue: Float, saturation: Float, value: Float) {
                // volume receives every raw analyzer color as a color int, not just the batched
                // winner.
                viewModel.volume.value = HsvColor(hue, saturation, value).toColorInt()
            }
        }
    }

    /**
     * Number of analyzer colors gathered before accumulateColor picks one to send.
     */
    private val frameCount: Int = 2
    var group: GroupWrapper? = null
    var sampleListener: SampleListener? = null
    var audioRecord: AudioRecord? = null
    private var sampleCount: Int = 0
    val bufferSize: Int = 4096
    /**
     * Shared by the player listener and the recording thread; each fills it and processes it right
     * away.
     */
    val buffer: ShortArray = ShortArray(bufferSize)
    val recording: AtomicBoolean = AtomicBoolean(false)
    val volume: MutableLiveData<Int> = MutableLiveData(0)
    val recordingState: MutableLiveData<Boolean> = MutableLiveData(false)

    private val colorBuffer: ArrayList<HsvColor> = ArrayList()

    private val analyzerListener = MzAnalyzer.AnalysisListener { hue: Float, saturation: Float, value: Float ->
        runSafely(SendColorTask(this, hue, saturation, value))
    }

    /**
     * getData fills buffer and returns the sample count, which goes to the analyzer and
     * sampleListener tagged as channel 2.
     */
    private val bufferingListener = Player.OnBufferingUpdateListener { player: Player, _: Int ->
        val len = player.getData(buffer)
        analyzer!!.processSamples(buffer, len, 2)
        sampleListener?.onSamples(buffer, len, 2)
    }

    private var analyzer: MzAnalyzer? = MzAnalyzer.getInstance()

    var player: Player?
        private set

    init {
        analyzer?.addListener(analyzerListener)

        player = Player.getInstance()
        player!!.addOnBufferingUpdateListener(bufferingListener)

        val playlist = arrayListOf(
                "/sdcard/Music/01.flac",
                "/sdcard/Music/ThuongTham.flac",
                "/sdcard/Music/Tung Yeu - Phan Duy Anh.flac"
        )

        player!!.setPlaylist(playlist)
    }

    fun getFrameCount(): Int = frameCount

    /**
     * With frameCount 2, the first call stores a color and returns null. If a second call adds
     * saturation 0.7 to a stored 0.3, it returns the 0.7 color and clears the batch. Ties keep the
     * earlier color because the comparison is strict.
     */
    private fun accumulateColor(color: HsvColor): HsvColor? {
        colorBuffer.add(color)
        sampleCount++

        var best: HsvColor? = null
        if (sampleCount >= frameCount) {
            // find the color with highest saturation
            var bestSat = -1f
            for (c in colorBuffer) {
                val sat = c.hsv[1]
                if (sat > bestSat) {
                    bestSat = sat
                    best = c
                }
            }

            sampleCount = 0
            colorBuffer.clear()
        }
        return best
    }

    fun startDanceByRecording() {
        runSafely {
            // startRecording only launches a thread, so recordingState turns true and the message
            // shows even if the recorder later fails.
            startRecording()
            recordingState.value = true
            showShortMessage(R.string.started_dance_by_recording)
        }
    }

    @SuppressLint("MissingPermission")
    fun startRecording() {
        recording.set(true)
        thread {
            // Records at 44100 Hz with bufferSize as the recorder's buffer size.
            audioRecord = AudioRecord(1, 44100, 16, 2, bufferSize)
            // retry starting the recorder a few times before giving up
            for (i in 0 until 10) {
                try {
                    audioRecord?.startRecording()
                } catch (e: Exception) {
                    // Only a failure on the last of the ten attempts releases the recorder and
                    // ends the thread; an earlier failure waits 100 ms first.
                    if (i >= 9) {
                        runQuietly { audioRecord?.release() }
                        return@thread
                    }
                    Thread.sleep(100L)
                }
            }
            // Keeps reading full blocks until recording is cleared or a read returns fewer than
            // bufferSize samples, then stops and releases the recorder.
            while (recording.get()) {
                val read = audioRecord?.read(buffer, 0, bufferSize)
                if (read!! != bufferSize) {
                    break
                }
                analyzer!!.processSamples(buffer, bufferSize, 1)
                sampleListener?.onSamples(buffer, read, 1)
            }
            runQuietly { audioRecord?.stop() }
            runQuietly { audioRecord?.release() }
        }
    }

    fun release() {
        runSafely {
            // Recording is stopped only if startDanceByRecording marked it as running.
            if (recordingState.value!!) {
                stopRecording()
            }
            analyzer?.removeListener(analyzerListener)
            player?.removeOnBufferingUpdateListener(bufferingListener)
            if (player!!.isPlaying.value!!) {
                player!!.clickStop()
            }
        }
        runSafely(ResetMeshBusyFlag())
    }

    fun stopRecording() {
        runSafely {
            // Clearing the flag lets the recording thread's read loop exit; the recorder is also
            // stopped and released directly here.
            recording.set(false)
            runQuietly { audioRecord?.stop() }
            runQuietly { audioRecord?.release() }
            recordingState.value = false
            showShortMessage(R.string.stopped_dance_by_recording)
        }
    }

}
