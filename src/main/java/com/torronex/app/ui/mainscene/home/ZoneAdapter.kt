/*
 * Shows a list of Zone items as rows, each with a label, an on/off icon, a switch and a brightness
 * seek bar. Row clicks, switch taps and finished seek bar drags go to a ZoneActionListener. The
 * caller sets zones and listener. onCreateViewHolder inflates each row's binding, and
 * onBindViewHolder fills it through ZoneViewHolder.bind and attaches the handlers. Each handler
 * looks up its zone by the holder's bindingAdapterPosition when the event fires, and runs its body
 * inside runSafely.
 */
package com.torronex.app.ui.mainscene.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.SeekSwitchBinding
import app.util2.setOnSafeClickListener
import com.torronex.bean.Zone
import com.torronex.lifi_home.R
import com.kyleduo.switchbutton.SwitchButton

class ZoneAdapter : RecyclerView.Adapter<ZoneAdapter.ZoneViewHolder>() {
    /**
     * A null list yields zero rows through getItemCount. Nothing in this class notifies the
     * adapter when the list is replaced.
     */
    var zones: List<Zone>? = null
    var listener: ZoneActionListener? = null

    override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) = runSafely {
        holder.bind(zones!![position])
        holder.rootView.setOnSafeClickListener {
            // The zone is read at click time through bindingAdapterPosition rather than the
            // captured position, so a row that has moved since binding reports the zone it now
            // shows.
            listener?.onItemClick(zones!![holder.bindingAdapterPosition])
        }
        holder.binding.switchButton.setOnClickListener {
            runSafely {
                val check = (it as SwitchButton).isChecked
                listener?.onToggle(check, zones!![holder.bindingAdapterPosition])
            }
        }
        holder.binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Only the progress at the moment the touch is released is reported. Values that
            // change while dragging are ignored, so one drag gives one onBrightnessChange call.
            override fun onStopTrackingTouch(seekBar: SeekBar) = runSafely {
                listener?.onBrightnessChange(
                    seekBar.progress,
                    zones!![holder.bindingAdapterPosition]
                )
            }
        })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ZoneViewHolder {
        val binding = DataBindingUtil.inflate<SeekSwitchBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.item_mainscene_home_zone, viewGroup, false
        )
        return ZoneViewHolder(binding.root, binding)
    }

    /**
     * While zones is null the list shows no rows.
     */
    override fun getItemCount() = zones?.size ?: 0

    class ZoneViewHolder(val rootView: View, val binding: SeekSwitchBinding) :
        RecyclerView.ViewHolder(rootView) {
        fun bind(zone: Zone) {
            if (zone.name.isNullOrEmpty()) {
                // A null or empty name falls back to the zone address as the label text.
                binding.labelView.text = zone.zoneAddress.toString()
            } else {
                binding.labelView.text = zone.name
            }
            // The bar runs from 0 to 255, so zone.brightness is shown on that scale. For example,
            // 128 places the thumb at about half.
            binding.seekBar.max = 255
            // The switch state is applied without animation, then the animation is restored
            if (zone.isOnline) {
                binding.iconView.setImageResource(R.drawable.ic_on)
                binding.seekBar.isEnabled = true
                binding.switchButton.isEnabled = true
                binding.switchButton.animationDuration = 0
                binding.switchButton.setCheckedImmediately(zone.isOnStatus)
                binding.seekBar.progress = zone.brightness
                binding.switchButton.animationDuration = 250
            } else {
                binding.iconView.setImageResource(R.drawable.ic_off)
                binding.seekBar.isEnabled = false
                binding.switchButton.isEnabled = false
                binding.switchButton.animationDuration = 0
                binding.switchButton.setCheckedImmediately(false)
                binding.seekBar.progress = 0
                binding.switchButton.animationDuration = 250
            }
        }
    }

    interface ZoneActionListener {
        fun onItemClick(zone: Zone)
        fun onToggle(isChecked: Boolean, zone: Zone)
        fun onBrightnessChange(progress: Int, zone: Zone)
    }
}
