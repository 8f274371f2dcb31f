/*
 * Shows each RaltaLorGroupData in items as a row with its source and destination switch names, and
 * hands the tapped group to onItemClick. Rows are inflated through data binding. Each bind sets a
 * fresh click listener, which looks the group up by the holder's position at the moment of the
 * click.
 */
package app.raltalor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.SwitchLabelsBaseBinding
import app.util2.setOnSafeClickListener
import com.torronex.bean.RaltaLorGroupData
import com.torronex.lifi_home.R

class RaltaLorAdapter : RecyclerView.Adapter<RaltaLorAdapter.RaltaLorViewHolder>() {

    var items: List<RaltaLorGroupData>? = null
    var onItemClick: ((RaltaLorGroupData) -> Unit)? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaltaLorViewHolder {
        val dataBinding: SwitchLabelsBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_reverse_switch,
            parent,
            false
        )

        return RaltaLorViewHolder(dataBinding.root, dataBinding)
    }

    override fun onBindViewHolder(holder: RaltaLorViewHolder, position: Int) {
        // items must be non-null whenever rows exist; with null items getItemCount reports 0, so
        // no bind happens.
        holder.bind(items!![position])

        holder.binding.root.setOnSafeClickListener {
            runSafely {
                // The position is read at click time rather than captured at bind time, so a row
                // that has moved since binding still reports its current group.
                onItemClick?.invoke(
                    items!![holder.adapterPosition]
                )
            }
        }
    }


    class RaltaLorViewHolder(
        private val view: View,
        val binding: SwitchLabelsBaseBinding
    ) : RecyclerView.ViewHolder(view) {

        fun bind(raltaLorData: RaltaLorGroupData) {
            binding.switchLabelOne.text = raltaLorData.srcSwitchName
            binding.switchLabelTwo.text = raltaLorData.destSwitchName
        }
    }
}
