/*
 * Shows zones as selectable rows in a RecyclerView. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder fills it through bindZone and attaches a click listener. A click flips the
 * zone's isSelected flag and refreshes only that row, so the check icon is redrawn.
 */
package app.prisadex

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.ZoneItemBinding
import com.torronex.bean.Zone
import com.torronex.lifi_home.R

class ZoneAdapter : RecyclerView.Adapter<ZoneAdapter.ZoneViewHolder>() {

    /**
     * Selection is stored on the Zone objects themselves, so toggles are visible to any other
     * holder of the same list.
     */
    var zones: List<Zone> = ArrayList()

    class ZoneViewHolder(
        val rootView: View,
        val zoneBinding: ZoneItemBinding,
    ) : RecyclerView.ViewHolder(rootView) {
        fun bindZone(zone: Zone) {
            runSafely {
                // Zones without a name are shown by their address
                if (zone.name.isNullOrEmpty()){
                    zoneBinding.zoneNameText.text = zone.zoneAddress.toString()
                }else{
                    zoneBinding.zoneNameText.text = zone.name
                }
                if (zone.isSelected) {
                    zoneBinding.checkIcon.setImageResource(R.drawable.ic_check_done)
                } else {
                    zoneBinding.checkIcon.setImageResource(R.drawable.ic_circle_checkbox)
                }
            }
        }
    }

    /**
     * Looks up the holder's position when the click happens, because the position given to
     * onBindViewHolder can be stale once items shift. Notifying that one item re-runs bindZone,
     * which swaps the icon.
     */
    private fun onZoneClicked(adapter: ZoneAdapter, holder: ZoneViewHolder, view: View) =
        runSafely{
            val zone = adapter.zones[holder.bindingAdapterPosition]
            zone.isSelected = !zone.isSelected
            adapter.notifyItemChanged(holder.bindingAdapterPosition)
        }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) {
        holder.bindZone(zones[position])
        // A new listener is set on every bind, replacing the one left over from the view's
        // previous item.
        holder.rootView.setOnClickListener { view ->
            onZoneClicked(this@ZoneAdapter, holder, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val zoneBinding =
            DataBindingUtil.inflate<ZoneItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_pick_dmx_zone, parent, false
            )
        val view = zoneBinding.root
        return ZoneViewHolder(view, zoneBinding)
    }

    override fun getItemCount(): Int {
        return zones.size
    }

}
