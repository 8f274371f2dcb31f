/*
 * Shows one circular toggle per WeekdaySchedule, labelled with a short day name from string
 * resources. Tapping a label flips that schedule's enabled flag in place and rebinds the row,
 * which swaps the background drawable. The flags live on the WeekdaySchedule objects, so whoever
 * owns days reads the chosen days back from them.
 */
package app.weekday

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.AbstractTitleBinding
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R
import device.setup.Weekday
import device.setup.WeekdaySchedule

class WeekdayAdapter : RecyclerView.Adapter<WeekdayAdapter.WeekdayViewHolder>() {
    /**
     * A plain field, so assigning a new list does not refresh the RecyclerView; the caller must
     * notify the adapter.
     */
    var days: List<WeekdaySchedule> = ArrayList()

    override fun onBindViewHolder(holder: WeekdayViewHolder, position: Int) {
        runSafely {
            holder.bindDay(days[position])
            // Re-attached on every bind, replacing the listener left on a recycled row.
            holder.binding.tvTitle.setOnSafeClickListener {
                runSafely {
                    // Uses bindingAdapterPosition at click time, so the toggle targets the row's
                    // current item rather than the position captured at bind time.
                    days[holder.bindingAdapterPosition].enabled = !days[holder.bindingAdapterPosition].enabled
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekdayViewHolder {
        val binding = DataBindingUtil.inflate<AbstractTitleBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_repeat,
            parent,
            false
        )

        return WeekdayViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return days.size
    }

    /**
     * binding is public so onBindViewHolder can attach the click listener to tvTitle.
     */
    class WeekdayViewHolder(private val view: View, val binding: AbstractTitleBinding) : RecyclerView.ViewHolder(view) {
        fun bindDay(dateOfWeekSelection: WeekdaySchedule) {
            runSafely {
                // Each of the seven named Weekday values maps to its acronym string. Any other
                // value leaves the title unchanged, so a recycled row would keep the previous
                // day's label.
                when (dateOfWeekSelection.dateOfWeek) {
                    Weekday.Monday -> {
                        binding.tvTitle.text =
                            ApplicationHolder.application.applicationContext.getString(R.string.monday_acronym)
                    }
                    Weekday.Tuesday -> {
                        binding.tvTitle.text =
                            ApplicationHolder.application.applicationContext.getString(R.string.tuesday_acronym)
                    }
                    Weekday.Wednesday -> {
                        binding.tvTitle.text =
                            ApplicationHolder.application.applicationContext.getString(R.string.wednesday_acronym)
                    }
                    Weekday.Thursday -> {
                        binding.tvTitle.text =
                            ApplicationHolder.application.applicationContext.getString(R.string.thursday_acronym)

                    }
                    Weekday.Friday -> {
                        binding.tvTitle.text =
                            ApplicationHolder.application.applicationContext.getString(R.string.friday_acronym)

                    }
                    Weekday.Saturday -> {
                        binding.tvTitle.text =
                            ApplicationHolder.application.applicationContext.getString(R.string.saturday_acronym)
                    }
                    Weekday.Sunday -> {
                        binding.tvTitle.text =
                            ApplicationHolder.application.applicationContext.getString(R.string.sunday_acronym)
                    }
                    else -> {

                    }
                }

                // Both cases set a background, so a recycled row never keeps the previous day's
                // enabled look.
                if (dateOfWeekSelection.enabled) {
                    binding.tvTitle.setBackgroundResource(R.drawable.selector_btn_circle_common)
                } else {
                    binding.tvTitle.setBackgroundResource(R.drawable.ic_circle_checkbox)
                }
            }

        }
    }
}
