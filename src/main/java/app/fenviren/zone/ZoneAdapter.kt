/*
 * Shows zones as RecyclerView rows and passes edit and delete taps on a row to callbacks that the
 * owner sets. Assigning zones does not notify the adapter, so the owner must call a notify method
 * after replacing the list.
 */
package app.fenviren.zone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.util2.setOnSafeClickListener
import com.torronex.bean.Zone
import com.torronex.lifi_home.R
import app.databinding.SwipeRowBinding as LayoutItemZoneBinding
class ZoneAdapter : RecyclerView.Adapter<ZoneAdapter.ZoneViewHolder>() {
    /**
     * Stays null until the owner assigns it. With no callback set, a tap does nothing.
     */
    var onEditClick: ((Zone) -> Unit)? = null

    var onDeleteClick: ((Zone) -> Unit)? = null
    /**
     * getItemCount and both click handlers read this list. It must match the contents the adapter
     * was last notified of.
     */
    var zones: List<Zone> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder {
        val binding: LayoutItemZoneBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_zone,
            parent,
            false
        )
        return ZoneViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) {
        val zone = zones[position]
        holder.bindZone(zone)
        val actionButton = holder.binding.btnEditName
        actionButton.setOnSafeClickListener {
            runSafely {
                // The zone is looked up by adapterPosition when the tap happens, so a row that
                // moved after binding reports the zone it now shows.
                onEditClick?.invoke(zones[holder.adapterPosition])
            }
        }

        val deleteButton = holder.binding.btnDeleteDevice
        deleteButton.setOnSafeClickListener {
            runSafely { onDeleteClick?.invoke(zones[holder.adapterPosition]) }
        }

    }

    override fun getItemCount(): Int {
        return zones.size
    }

    class ZoneViewHolder(private val rootView: View, val binding: LayoutItemZoneBinding) :
        RecyclerView.ViewHolder(rootView) {
        // Shows the zone name, or its address when no name is set
        fun bindZone(
            zone: Zone,
        ) {
            binding.labelText.text =
                if (zone.name.isNullOrEmpty()) zone.zoneAddress.toString() else zone.name
        }


    }

}
