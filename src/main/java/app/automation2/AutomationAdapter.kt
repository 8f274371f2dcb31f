/*
 * Shows automations as list rows, each with its name, an enable switch, a progress bar and a
 * summary of its scene and action counts. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder fills it through AutomationViewHolder.bind and wires row and switch clicks to
 * listener. The caller replaces automations as a whole and must notify the adapter itself, because
 * the setter does not. A switch tap changes the item in place, redraws that row and only then
 * reports the item to the listener.
 */
package app.automation2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.ProgressSwitchBinding
import app.util2.setOnSafeClickListener
import com.torronex.bean.Automation
import com.torronex.lifi_home.R
import com.kyleduo.switchbutton.SwitchButton

class AutomationAdapter: RecyclerView.Adapter<AutomationAdapter.AutomationViewHolder>() {

    var automations: List<Automation> = mutableListOf()

    var listener: AutomationListener? = null

    class AutomationViewHolder(
            val root: View,
            val binding: ProgressSwitchBinding
    ): RecyclerView.ViewHolder(root) {

        fun bind(automation: Automation) {
            runSafely {
                binding.subtitleView.text = automation.name
                binding.switchButton.isChecked = automation.enable

                // The running flag drives the progress bar; INVISIBLE rather than GONE keeps the
                // row's layout space the same either way.
                if (automation.running) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.INVISIBLE
                }

                // Builds the summary, e.g. 2 scenes and 3 actions give the scene text, a space,
                // then the action text; actions alone give no leading space; neither gives an
                // empty title.
                var title = ""
                val scenes = automation.scenes

                // isNullOrEmpty covers a null list as well as an empty one, so no count text is
                // added for either.
                if (scenes.isNullOrEmpty() == false) {
                    title += ApplicationHolder.application.applicationContext.getString(R.string.scene_count, "${automation.scenes?.size}")
                }

                val actions = automation.actions
                if (actions.isNullOrEmpty() == false) {
                    title += if (title.isNotEmpty()) {
                        " " + ApplicationHolder.application.applicationContext.getString(R.string.action_count, "${automation.actions?.size}")
                    } else {
                        ApplicationHolder.application.applicationContext.getString(R.string.action_count, "${automation.actions?.size}")
                    }
                }

                binding.titleView.text = title
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutomationViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
    LayoutInflater.from(parent.context),
            R.layout.layout_automation_list, parent, false)

        // The cast throws ClassCastException unless this layout's generated binding is
        // ProgressSwitchBinding.
        return AutomationViewHolder(binding.root,
                binding as ProgressSwitchBinding)
    }

    override fun onBindViewHolder(holder: AutomationViewHolder, position: Int) {
        runSafely {
            val viewHolder = holder
            // Listeners are set again on every bind and read bindingAdapterPosition when they
            // fire, so a click acts on the item currently shown in the row.
            holder.bind(automations[viewHolder.bindingAdapterPosition])

            viewHolder.root.setOnSafeClickListener {
                runSafely {
                    listener?.onItemClick(automations[viewHolder.bindingAdapterPosition])
                }
            }

            viewHolder.binding.switchButton.setOnClickListener {
                runSafely {
                    val isChecked = (it as SwitchButton).isChecked
                    val item = automations[viewHolder.bindingAdapterPosition]

                    item.enable = isChecked
                    // running is set before notifyItemChanged so that the rebind shows the
                    // progress bar while the change is sent to the listener.
                    item.running = true
                    notifyItemChanged(viewHolder.bindingAdapterPosition)

                    listener?.onEnabledToggled(item)
                }
            }
        }
    }

    /**
     * The row count follows whatever list was last assigned to automations.
     */
    override fun getItemCount() = automations.size
}
