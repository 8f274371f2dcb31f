/*
 * Shows a list of schedules, one row per item. setData swaps in a new list and redraws every row,
 * and onCreateViewHolder inflates the row layout through data binding. onBindViewHolder fills each
 * row through ScheduleViewHolder.bind and wires the row and switch taps to the listener given to
 * setListener. Both taps look the schedule up by the holder's current adapter position, so they
 * read from whatever list setData last stored.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.formatTime
import app.common.getMinutesPart
import app.common.getSecondsPart
import app.common.secondsToHours
import app.databinding.DeviceDetailBinding
import app.util2.TimeFormatter
import app.util2.parseDateIso
import app.util2.setOnSafeClickListener
import com.torronex.bean.Schedule
import com.torronex.lifi_home.R

/**
 * The schedules of a group on the Schedule tab: time, name, what the action does (on/off, colour or
 * brightness, period) and the enable switch. A row tap opens the schedule; the switch is handed to
 * [Listener.onItemAction].
 */
class ScheduleAdapter : RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {

    interface Listener {
        fun onItemAction(schedule: Schedule)
        fun onItemClick(schedule: Schedule)
    }

    /**
     * Starts empty, so getItemCount is 0 until setData runs.
     */
    private var items: List<Schedule> = ArrayList()
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(schedules: List<Schedule>) {
        // The given list is kept as it is, not copied. Every row is rebound because no per-item
        // change is reported.
        items = schedules
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val binding: DeviceDetailBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.layout_item_schedule, parent, false
        )
        return ScheduleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val schedule = items[position]
        holder.bind(schedule)
        // Click handlers are set again on each bind. They read the holder's position at tap time
        // rather than capturing position, so a row that has moved since binding still reports the
        // schedule now at its place.
        holder.binding.rootLayout.setOnSafeClickListener {
            listener?.onItemClick(items[holder.bindingAdapterPosition])
        }
        // A plain click listener: the switch has already flipped its own checked state when this
        // runs, and the next bind resets it from schedule.enable.
        holder.binding.switchEnableOrDisable.setOnClickListener {
            listener?.onItemAction(items[holder.bindingAdapterPosition])
        }
    }

    class ScheduleViewHolder(val binding: DeviceDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(schedule: Schedule) {
            val context = binding.root.context
            binding.tvName.text = schedule.name
            // A missing timestamp shows as empty text.
            binding.tvTimeStamp.text = schedule.timeStamp?.let { formatTime(parseDateIso(it)) } ?: ""
            // Holders are reused, so every view state is set on each bind, including hiding the
            // progress bar.
            binding.progressBar.visibility = View.GONE
            binding.switchEnableOrDisable.isChecked = schedule.enable

            when {
                // The off check comes first, so a schedule flagged both ways shows turn_off.
                schedule.isTurnOffInSchedule -> {
                    binding.layoutOnOffStatus.visibility = View.VISIBLE
                    binding.tvOnOff.text = context.getString(R.string.turn_off)
                }
                schedule.isTurnOnInSchedule -> {
                    binding.layoutOnOffStatus.visibility = View.VISIBLE
                    binding.tvOnOff.text = context.getString(R.string.turn_on)
                }
                else -> binding.layoutOnOffStatus.visibility = View.GONE
            }

            when {
                schedule.isChangeColorInSchedule -> {
                    binding.layoutChangeColor.visibility = View.VISIBLE
                    binding.btnColor.visibility = View.VISIBLE
                    binding.btnColor.setBackgroundColor(schedule.color)
                    // Cleared because a reused row may still show brightness text.
                    binding.tvChangeColor.text = ""
                }
                schedule.isChangeBrightness -> {
                    binding.layoutChangeColor.visibility = View.VISIBLE
                    binding.btnColor.visibility = View.GONE
                    // Brightness is on a 0 to 255 scale and is shown as a percent: 255 / 2.55
                    // gives 100, and 128 gives 50.19, which is truncated to 50.
                    binding.tvChangeColor.text = context.getString(
                        R.string.brightness_percent, (schedule.brightness / 2.55f).toInt().toString()
                    )
                }
                else -> binding.layoutChangeColor.visibility = View.GONE
            }

            val period = schedule.period
            // A period of 0 or below hides the period row. Otherwise the period is split into
            // hour, minute and second parts, and each part is formatted separately.
            if (period > 0) {
                binding.layoutPeriod.visibility = View.VISIBLE
                binding.tvPeriod.text = context.getString(
                    R.string.hour_minute_second,
                    TimeFormatter.formatHours(secondsToHours(period)),
                    TimeFormatter.formatMinutes(getMinutesPart(period)),
                    TimeFormatter.formatSeconds(getSecondsPart(period))
                )
            } else {
                binding.layoutPeriod.visibility = View.GONE
            }
        }
    }
}
