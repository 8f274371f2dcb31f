/*
 * Shows devices in a RecyclerView with one of two swipeable row layouts per device: lights get a
 * power switch and a brightness seek bar, and all other devices get only a title and a type icon.
 * setDevices replaces the backing list and redraws every row. Each bind attaches click and seek
 * listeners that look the device up again by the holder's current adapter position. Power and
 * brightness changes go through DataManager and are then posted on EventBus2, while edit and
 * delete go to the optional listener, all inside runSafely.
 */
package app.devices.ui

import adapters.BaseListAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.SwipeItemBinding2
import app.databinding.SwipeSettingsBinding
import app.device.event.DeviceEvent
import app.util2.setOnSafeClickListener
import com.daimajia.swipe.SwipeLayout
import com.torronex.bean.Device
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import com.kyleduo.switchbutton.SwitchButton
import eventbus.EventBus2

class DeviceListAdapter(
    val lifecycleOwner: LifecycleOwner
) : BaseListAdapter<RecyclerView.ViewHolder>() {

    /**
     * Receives edit and delete taps; while it is null, those taps do nothing.
     */
    var listener: DeviceActionListener? = null

    /**
     * Null until setDevices is called, and getItemCount then reports 0. Later code dereferences it
     * with !!, so it relies on the RecyclerView only asking about positions below getItemCount.
     */
    private var devices: List<Device>? = null

    /**
     * Swaps in the whole list and refreshes all rows at once with no diffing, so even one changed
     * device rebinds every visible row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDevices(devices: List<Device>?) {
        this.devices = devices
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = devices?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // Assumes devices is non-null, which holds whenever getItemCount is above 0.
        val device = devices!![position]

        // For example, a light maps to VIEW_TYPE_LIGHT (0), which onCreateViewHolder turns into a
        // LightViewHolder; every other device gets 1.
        return if (device.isLight) {
            VIEW_TYPE_LIGHT
        } else {
            VIEW_TYPE_OTHER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_LIGHT) {
            // The binding is inflated as a plain ViewDataBinding and then cast, so item_device's
            // generated binding must be a SwipeSettingsBinding.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_device,
                parent,
                false
            ) as SwipeSettingsBinding

            // Gives the layout's bound observables the adapter's lifecycle owner.
            binding.setLifecycleOwner(lifecycleOwner)

            return LightViewHolder(binding.getRoot(), binding)
        } else {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_other_device,
                parent,
                false
            ) as SwipeItemBinding2

            binding.setLifecycleOwner(lifecycleOwner)

            return OtherDeviceViewHolder(binding.getRoot(), binding)
        }
    }

    /**
     * Listeners are set again on every bind, replacing the ones left by the previous device in a
     * recycled holder.
     */
    override fun onBindViewHolder(h: RecyclerView.ViewHolder, pos: Int) {
        if (h is LightViewHolder) {
            val viewHolder = h
            val device = devices!![pos]

            viewHolder.bind(device)

            viewHolder.getBinding().btnDeleteDevice
                .setOnSafeClickListener {
                    runSafely {
                        if (listener != null) {
                            // Reads the position at tap time rather than using pos from this bind,
                            // so a row that has moved since binding still reports the device now
                            // shown there.
                            listener!!.onDelete(devices!![viewHolder.bindingAdapterPosition])
                        }
                    }
                }

            viewHolder.getBinding().btnEditDevice
                .setOnSafeClickListener {
                    runSafely {
                        if (listener != null) {
                            listener!!.onEdit(devices!![viewHolder.bindingAdapterPosition])
                        }
                    }
                }

            // A plain click listener, so onPowerClick reads the switch's checked state after the
            // toggle has happened.
            viewHolder.getBinding().switchButton.setOnClickListener { b ->
                onPowerClick(
                    viewHolder,
                    b
                )
            }

            viewHolder.getBinding().seekBar
                .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        runSafely {
                            // fromUser filters out the setProgress calls made in bind, so
                            // rebinding a row does not write brightness back.
                            if (fromUser) {
                                var dev = devices!![viewHolder.bindingAdapterPosition]

                                // Each drag step updates the device and posts a state event, so a
                                // single drag can post many events.
                                DataManager.getInstance().computeChangedBrightnessDevice(dev, progress)
                                EventBus2.post(
                                    DeviceEvent.DeviceStateEvent(
                                        dev
                                    )
                                )
                            }
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    // Applies the final progress once more when the finger lifts, with the same
                    // DataManager update and event as during the drag.
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        runSafely {
                            if (seekBar != null) {
                                var dev = devices!![viewHolder.bindingAdapterPosition]

                                DataManager.getInstance()
                                    .computeChangedBrightnessDevice(dev, seekBar.getProgress())
                                EventBus2.post(DeviceEvent.DeviceStateEvent(dev))
                            }
                        }
                    }
                })
        } else if (h is OtherDeviceViewHolder) {
            val viewHolder = h
            val device = devices!![pos]

            viewHolder.bind(device)

            viewHolder.getBinding().btnDeleteDevice.setOnSafeClickListener {
                runSafely {
                    if (listener != null) {
                        listener!!.onDelete(devices!![viewHolder.bindingAdapterPosition])
                    }
                }
            }

            viewHolder.getBinding().btnEditDevice.setOnSafeClickListener {
                runSafely {
                    if (listener != null) {
                        listener!!.onEdit(devices!![viewHolder.bindingAdapterPosition])
                    }
                }
            }
        }
    }

    /**
     * view must be the light row's SwitchButton, whose isChecked already holds the new state.
     */
    private fun onPowerClick(h: RecyclerView.ViewHolder, view: View) {
        runSafely {
            val pos = h.bindingAdapterPosition
            val dev = devices!![pos]

            val sb = view as SwitchButton

            DataManager.getInstance().setDeviceOnOff(dev, sb.isChecked())
            // Posts DeviceAddedEvent here, while the brightness path posts DeviceStateEvent.
            EventBus2.post(DeviceEvent.DeviceAddedEvent(dev))
        }
    }

    /**
     * Row for lights; it keeps the bound device in a field that bind reads.
     */
    inner class LightViewHolder(
        private val rootView: View,
        private val binding: SwipeSettingsBinding
    ) : RecyclerView.ViewHolder(rootView) {

        private var device: Device? = null

        init {
            // Registers layout1 as the panel revealed by dragging from the right edge.
            binding.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, binding.layout1)
        }

        fun getBinding(): SwipeSettingsBinding {
            return binding
        }

        fun bind(dev: Device) {
            runSafely {
                binding.icon3.setImageResource(dev.avatarByDeviceType)
                binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut)
                device = dev

                // Range 0 to 255 for brightness; for example, brightness 128 puts the thumb near
                // the middle.
                binding.seekBar.setMax(255)
                binding.titleText.setText(device!!.name)
                // Both branches below overwrite these first state writes.
                binding.switchButton.setChecked(device!!.isOnStatus)
                binding.seekBar.setProgress(device!!.brightness)

                // Online devices show their stored state and can be controlled. Offline devices
                // show off and zero brightness with disabled controls, whatever their stored state
                // is.
                if (DataManager.getInstance().isDeviceOnline(device!!.id)) {
                    binding.icon2.setImageResource(R.drawable.ic_on)

                    binding.seekBar.setEnabled(true)
                    binding.switchButton.setEnabled(true)

                    // Set the state without the switch animation
                    binding.switchButton.setAnimationDuration(0)
                    binding.switchButton.setChecked(device!!.isOnStatus)
                    binding.seekBar.setProgress(device!!.brightness)
                    // Restores a 250 ms animation so that user taps animate again.
                    binding.switchButton.setAnimationDuration(250)
                } else {
                    binding.icon2.setImageResource(R.drawable.ic_off)

                    binding.seekBar.setEnabled(false)
                    binding.switchButton.setEnabled(false)

                    // Set the state without the switch animation
                    binding.switchButton.setAnimationDuration(0)
                    binding.switchButton.setChecked(false)
                    binding.seekBar.setProgress(0)
                    binding.switchButton.setAnimationDuration(250)
                }
            }
        }
    }

    /**
     * Row for devices that are not lights: a title, a type icon and the swipe buttons, with no
     * state controls.
     */
    inner class OtherDeviceViewHolder(
        private val rootView: View,
        private val binding: SwipeItemBinding2
    ) : RecyclerView.ViewHolder(rootView) {

        fun getBinding(): SwipeItemBinding2 {
            return binding
        }

        fun bind(device: Device) {
            runSafely {
                binding.titleText.setText(device.name)
                binding.rightIcon.setVisibility(View.VISIBLE)
                binding.rightIcon.setImageResource(device.avatarByDeviceType)
            }
        }
    }

    companion object {

        /**
         * View type ids returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val VIEW_TYPE_LIGHT = 0
        private const val VIEW_TYPE_OTHER = 1
    }
}
