/*
 * Shows a fixed list of CyreViaDeviceType values as icon-and-label rows and reports the tapped
 * type to a listener. onCreateViewHolder inflates the row layout through data binding.
 * onBindViewHolder fills the row with DeviceTypeViewHolder.bind and attaches a click handler.
 * getItemCount takes its size from the list passed to the constructor, which is never replaced
 * here. The listener can be set at any time, and taps made while it is null are dropped.
 */
package cyrevia

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.databinding.IconLabelBinding as IconLabelBinding2
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

class CyreViaDeviceAdapter(
    private val listCyreViaDeviceType: List<CyreViaDeviceType>
) : RecyclerView.Adapter<CyreViaDeviceAdapter.DeviceTypeViewHolder>() {

    /**
     * Receives the selected device type; while null, row taps have no effect.
     */
    var listener: DeviceTypeSelectionListener? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DeviceTypeViewHolder, position: Int) {
        holder.bind(listCyreViaDeviceType[position])
        holder.view.setOnSafeClickListener {
            // Reads bindingAdapterPosition when the tap happens instead of capturing position, so
            // the reported type matches the row's current place even after the holder is rebound.
            listener?.onDeviceTypeSelected(listCyreViaDeviceType[holder.bindingAdapterPosition])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceTypeViewHolder {
        val binding = DataBindingUtil.inflate<IconLabelBinding2>(
            LayoutInflater.from(parent.context),
            R.layout.layout_pick_device_type, parent, false
        )
        val view = binding.root
        return DeviceTypeViewHolder(view, binding)
    }

    class DeviceTypeViewHolder(val view: View, private val binding: IconLabelBinding2) :
        RecyclerView.ViewHolder(view) {

        /**
         * Maps each device type to a label string resource and an icon drawable. The when names
         * all eight enum constants, so a new constant in CyreViaDeviceType also needs a branch
         * here.
         */
        fun bind(cyreViaDeviceType: CyreViaDeviceType) {
            when (cyreViaDeviceType) {
                CyreViaDeviceType.Light -> {
                    // Labels are resolved through the application held by ApplicationHolder, not
                    // through the row view's context.
                    binding.labelView.text = ApplicationHolder.application.getString(R.string.light)
                    binding.iconView.setImageResource(R.drawable.ic_light_white)
                }
                // DMX zones reuse the light icon, and only the label tells them apart.
                CyreViaDeviceType.DMXZone -> {
                    binding.labelView.text =
                        ApplicationHolder.application.getString(R.string.dmx_zone)
                    binding.iconView.setImageResource(R.drawable.ic_light_white)
                }
                CyreViaDeviceType.OneButtonSwitch -> {
                    binding.labelView.text =
                        ApplicationHolder.application.getString(R.string.one_button_switch)
                    // Every switch type shares the same switch icon.
                    binding.iconView.setImageResource(R.drawable.ic_gt_smart_switch)
                }
                CyreViaDeviceType.TwoButtonSwitch -> {
                    binding.labelView.text =
                        ApplicationHolder.application.getString(R.string.two_button_switch)
                    binding.iconView.setImageResource(R.drawable.ic_gt_smart_switch)
                }
                CyreViaDeviceType.ThreeButtonSwitch -> {
                    binding.labelView.text =
                        ApplicationHolder.application.getString(R.string.three_button_switch)
                    binding.iconView.setImageResource(R.drawable.ic_gt_smart_switch)
                }
                CyreViaDeviceType.FourButtonSwitch -> {
                    binding.labelView.text =
                        ApplicationHolder.application.getString(R.string.four_button_switch)
                    binding.iconView.setImageResource(R.drawable.ic_gt_smart_switch)
                }
                CyreViaDeviceType.SingleCurtainSwitch -> {
                    binding.labelView.text =
                        ApplicationHolder.application.getString(R.string.curtain_switch)
                    binding.iconView.setImageResource(R.drawable.ic_gt_smart_switch)
                }
                // MireTroSwitch is shown with the double curtain switch label.
                CyreViaDeviceType.MireTroSwitch -> {
                    binding.labelView.text =
                        ApplicationHolder.application.getString(R.string.double_curtain_switch)
                    binding.iconView.setImageResource(R.drawable.ic_gt_smart_switch)
                }
            }

        }

    }

    override fun getItemCount(): Int = listCyreViaDeviceType.size

}
