/*
 * Shows a list of DeviceType2 values as RecyclerView rows and reports taps to a
 * DeviceTypeListener. The caller sets deviceTypes and listener; onCreateViewHolder inflates
 * item_device_type into a TripleTextBinding, and onBindViewHolder picks the item by position,
 * hands it to the holder's bindDeviceType for icon and texts, and installs the click handler. The
 * same deviceTypes list is read at bind time and again when a row is tapped, so it must still hold
 * the tapped entry at that moment.
 */
package app.devicegroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.TripleTextBinding
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

class DeviceTypeAdapter : BaseRecyclerAdapter<DeviceTypeAdapter.DeviceTypeViewHolder>() {

    /**
     * Backing list for the rows; while it is null getItemCount returns 0, so no row is bound and
     * the non-null assertions in onBindViewHolder are not reached.
     */
    var deviceTypes: List<DeviceType2>? = null

    /**
     * Receives the selected type on tap; while null, taps do nothing.
     */
    var listener: DeviceTypeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceTypeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The generic inflate result is cast to TripleTextBinding, so the layout's binding must be
        // of that type or the cast throws ClassCastException.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.item_device_type,
            parent,
            false
        ) as TripleTextBinding

        return DeviceTypeViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: DeviceTypeViewHolder, position: Int) = runSafely {

        deviceTypes!![position].let {
            holder.bindDeviceType(it)
        }

        // The listener is set again on every bind. The item is looked up through holder.bindingAdapterPosition at tap
        // time rather than from the captured position.
        holder.view.setOnSafeClickListener {
            runSafely {
                listener?.run {
                    onDeviceTypeSelected(deviceTypes!![holder.bindingAdapterPosition])
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty: null gives 0 rows, a list of three types gives 3.
        return deviceTypes?.size?: 0
    }

    /**
     * Keeps the row's root view, which serves as the click target, and the binding whose iconView,
     * subtitleText and titleText bindDeviceType fills.
     */
    inner class DeviceTypeViewHolder(val view: View, val binding: TripleTextBinding) : RecyclerView.ViewHolder(view) {
        /**
         * Every branch sets all three views, clearing titleText to an empty string where there is
         * no title, so a holder recycled from, say, a LIGHT_WIFI row to a SMART_LOCK row shows no
         * leftover title or icon. The when covers all eight DeviceType2 constants.
         */
        fun bindDeviceType(eDeviceType: DeviceType2) = runSafely {
            when(eDeviceType) {
                // Only the three light types fill titleText; the other five leave it empty.
                DeviceType2.LIGHT_WIFI ->
                {
                    binding.iconView.setImageResource(R.drawable.ic_wifi_white)
                    binding.subtitleText.text = ApplicationHolder.application.getString(R.string.light_wifi)
                    binding.titleText.text = ApplicationHolder.application.getString(R.string.bulb_downlight_strip)
                }
                DeviceType2.LIGHT_BLU_FI ->
                {
                    binding.iconView.setImageResource(R.drawable.ic_bluefi)
                    binding.subtitleText.text = ApplicationHolder.application.getString(R.string.hue_box)
                    binding.titleText.text = ApplicationHolder.application.getString(R.string.cct_rgbw_ic_dmx)
                }
                DeviceType2.LIGHT_BLE_MESH ->
                {
                    binding.iconView.setImageResource(R.drawable.ic_bluetooth_white)
                    binding.subtitleText.text = ApplicationHolder.application.getString(R.string.light_ble_mesh)
                    binding.titleText.text = ApplicationHolder.application.getString(R.string.spotlight_magnetic_other)
                }
                DeviceType2.REMOTE_INFRARED ->
                {
                    binding.iconView.setImageResource(R.drawable.ic_wifi_white)
                    binding.subtitleText.text = ApplicationHolder.application.getString(R.string.remote_infrared)
                    binding.titleText.text = ""
                }
                DeviceType2.REMOTE_BLE_MESH ->
                {
                    binding.iconView.setImageResource(R.drawable.ic_bluetooth_white)
                    binding.subtitleText.text = ApplicationHolder.application.getString(R.string.remote_ble_mesh)
                    binding.titleText.text = ""
                }
                DeviceType2.SMART_LOCK ->
                {
                    binding.iconView.setImageResource(R.drawable.ic_lock)
                    binding.subtitleText.text = ApplicationHolder.application.getString(R.string.smart_lock)
                    binding.titleText.text = ""
                }
                DeviceType2.SWITCH_BLE_MESH ->
                {
                    binding.iconView.setImageResource(R.drawable.ic_bluetooth_white)
                    binding.subtitleText.text = ApplicationHolder.application.getString(R.string.switch_ble_mesh)
                    binding.titleText.text = ""
                }
                DeviceType2.SWITCH_RS485 ->
                {
                    binding.iconView.setImageResource(R.drawable.ic_rs485)
                    binding.subtitleText.text = ApplicationHolder.application.getString(R.string.switch_rs485)
                    binding.titleText.text = ""
                }
            }
        }
    }

}
