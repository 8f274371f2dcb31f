/*
 * Shows one device row in the firmware update list. bind sets the device name and uses the
 * device's updateStatus code to choose which of the progress view, status text and update button
 * are visible, along with the status text and its color. Taps are reported through
 * ItemClickListener, which the adapter calls.
 */
package app.update

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.AbstractUpdateFirmwareBinding
import com.torronex.bean.Device
import com.torronex.lifi_home.R

class DeviceViewHolder(private var view: View, var binding: AbstractUpdateFirmwareBinding) :
    RecyclerView.ViewHolder(view) {

    /**
     * Only codes 0 to 4 change the views. Any other code updates the name only, so a recycled row
     * keeps the visibility and text left by its previous device.
     */
    fun bind(device: Device) = runSafely {
        binding.deviceNameText.setText(device.name)
        val status = device.updateStatus
        when (status) {
            // Code 0 shows only the update button.
            0 -> {
                binding.progressView.visibility = View.GONE
                binding.statusText.visibility = View.GONE
                binding.btnUpdateFirmware.visibility = View.VISIBLE
            }
            // Codes 1 and 2 show progress with white status text and hide the button.
            1 -> {
                binding.progressView.visibility = View.VISIBLE
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.setText(R.string.downloading_firmware)
                binding.statusText.setTextColor(
                        ApplicationHolder.application.resources.getColor(R.color.white, null)
                )
                binding.btnUpdateFirmware.visibility = View.GONE
            }
            2 -> {
                binding.progressView.visibility = View.VISIBLE
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.setText(R.string.checking_new_version)
                binding.statusText.setTextColor(
                        ApplicationHolder.application.resources.getColor(R.color.white, null)
                )
                binding.btnUpdateFirmware.visibility = View.GONE
            }
            // Codes 3 and 4 hide progress and show the outcome, green on success and red on
            // failure.
            3 -> {
                binding.progressView.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.setText(R.string.update_successfull)
                binding.statusText.setTextColor(
                        ApplicationHolder.application.resources.getColor(R.color.text_color_green, null)
                )
                binding.btnUpdateFirmware.visibility = View.GONE
            }
            4 -> {
                binding.progressView.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.setText(R.string.update_failed)
                binding.statusText.setTextColor(
                        ApplicationHolder.application.resources.getColor(R.color.red_button_bgr, null)
                )
                binding.btnUpdateFirmware.visibility = View.GONE
            }
        }
    }

    /**
     * Receives the device whose update button was tapped.
     */
    interface ItemClickListener {
        fun onDeviceClicked(device: Device)
    }
}
