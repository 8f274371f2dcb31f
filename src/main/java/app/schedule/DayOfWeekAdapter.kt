/*
 * Shows weekday schedule entries as tappable rows, each with a label and a checked or unchecked
 * icon, and toggles an entry's enabled flag when its row is tapped. The adapter changes the
 * objects in the caller's list directly, so the day queries always read the latest toggles.
 * Tapping the All entry copies its new state to every entry and redraws the whole list. Tapping
 * any other entry redraws only its own row.
 */
package app.schedule

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.databinding.IconRowBinding2
import com.torronex.lifi_home.R
import device.setup.Weekday
import device.setup.WeekdaySchedule

class DayOfWeekAdapter(private val days: List<WeekdaySchedule>) : RecyclerView.Adapter<DayOfWeekAdapter.DayViewHolder>() {

    /**
     * Reassigned on every onCreateViewHolder, so it only points at the most recently inflated row;
     * each holder keeps its own binding.
     */
    private lateinit var binding: IconRowBinding2

    /**
     * The day queries read fixed indices, 0 for Monday through 6 for Sunday, so the list must hold
     * at least seven entries in that order or these throw.
     */
    fun isSunday(): Boolean = days[6].enabled

    fun isSaturday(): Boolean = days[5].enabled

    fun isFriday(): Boolean = days[4].enabled

    fun isThursday(): Boolean = days[3].enabled

    fun isWednesday(): Boolean = days[2].enabled

    fun isTuesday(): Boolean = days[1].enabled

    fun isMonday(): Boolean = days[0].enabled

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = days[position]
        holder.bind(day)

        // Each bind replaces the listener, so the captured day and position are always those of
        // the latest bind.
        holder.binding.container.setOnClickListener {
            onDayClicked(day, this, position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): app.schedule.DayOfWeekAdapter.DayViewHolder {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_item_date_of_week, parent, false)
        val view = binding.root
        return DayViewHolder(view, binding)
    }

    override fun getItemCount(): Int = days.size

    // Toggling "All" applies its new state to every day.
    private fun onDayClicked(date: WeekdaySchedule, adapters: RecyclerView.Adapter<DayViewHolder>, position: Int, view: View) {
        // The flag is flipped before the All check, so the new state is the one copied to every
        // day; for example, All off becomes on, then every entry, All included, is set to true.
        date.enabled = !date.enabled
        if (date.dateOfWeek == Weekday.All) {
            days.forEach { it.enabled = date.enabled }
            adapters.notifyDataSetChanged()
        } else {
            adapters.notifyItemChanged(position)
        }
    }

    class DayViewHolder(v: View, val binding: IconRowBinding2) : RecyclerView.ViewHolder(v) {
        /**
         * Sets the label from the entry's weekday, then the icon from its enabled flag.
         */
        fun bind(date: WeekdaySchedule) {
            when (date.dateOfWeek) {
                Weekday.Sunday -> binding.label.setText(ApplicationHolder.application.getText(R.string.repeat_sunday))
                Weekday.Monday -> binding.label.setText(ApplicationHolder.application.getText(R.string.repeat_monday))
                Weekday.Tuesday -> binding.label.setText(ApplicationHolder.application.getText(R.string.repeat_tuesday))
                Weekday.Wednesday -> binding.label.setText(ApplicationHolder.application.getText(R.string.repeat_wednesday))
                Weekday.Thursday -> binding.label.setText(ApplicationHolder.application.getText(R.string.repeat_thursday))
                Weekday.Friday -> binding.label.setText(ApplicationHolder.application.getText(R.string.repeat_friday))
                Weekday.Saturday -> binding.label.setText(ApplicationHolder.application.getText(R.string.repeat_saturday))
                Weekday.All -> binding.label.setText(ApplicationHolder.application.getText(R.string.repeat_all))
            }
            // Checked icon when enabled, empty circle when not.
            if (date.enabled) {
                binding.icon.setImageResource(R.drawable.ic_check_done)
            } else {
                binding.icon.setImageResource(R.drawable.ic_circle_checkbox)
            }
        }
    }
}
