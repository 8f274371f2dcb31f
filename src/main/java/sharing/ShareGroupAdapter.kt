/*
 * Lists shared groups as rows with a pause or continue button. A tap flips the row's isEnableShare
 * flag, records the row in selectedPosition so its rebind shows a spinner, and passes the group to
 * the listener. While selectedPosition is not -1, taps on every row are ignored. Nothing here sets
 * it back, and submitShareGroups does not reset it, so the owner of the adapter must restore -1
 * once the share call finishes.
 */
package sharing

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.NameActiveBinding
import app.util2.setOnSafeClickListener
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.lifi_home.R

class ShareGroupAdapter : RecyclerView.Adapter<ShareGroupAdapter.ShareGroupViewHolder>() {

    /**
     * The setter is private, so the list changes only through submitShareGroups, which also
     * redraws every row.
     */
    var shareGroups: List<SharingGroupResponse> = mutableListOf()
        private set
    var listener: OnShareGroupClickListener? = null
    /**
     * -1 means no toggle is pending. Any other value is the row currently showing a spinner.
     */
    var selectedPosition = -1

    @SuppressLint("NotifyDataSetChanged")
    fun submitShareGroups(listShareGroupsFullInfo: List<SharingGroupResponse>) {
        this.shareGroups = listShareGroupsFullInfo
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shareGroups.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ShareGroupViewHolder, position: Int) {
        holder.bind(shareGroups[position], position)
        // The click handler is replaced on every bind, so a recycled holder acts only on the row
        // it currently shows.
        holder.binding.btnActive.setOnSafeClickListener {
            runSafely {
                if (selectedPosition == -1) {
                    // show the spinner button and then update card state
                    selectedPosition = holder.adapterPosition
                    // Schedules a rebind of this row, where selectedPosition == i makes bind show
                    // the progress spinner.
                    notifyItemChanged(holder.adapterPosition)
                    val shareGroup = shareGroups[holder.adapterPosition]
                    // Toggles the flag: true becomes false, while false or null becomes true. If
                    // sharingGroupObject is null, nothing is written.
                    shareGroup.sharingGroupObject?.isEnableShare =
                        shareGroup.sharingGroupObject?.isEnableShare != true
                    listener?.onShareGroupClick(shareGroup)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareGroupViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: NameActiveBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_item_edit_share_group_for_user,
            parent,
            false
        )
        return ShareGroupViewHolder(binding.root, binding)
    }

    inner class ShareGroupViewHolder(
        private val view: View,
        val binding: NameActiveBinding
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Styling follows isEnableShare == true: enabled rows get the white stroke and the pause
         * label, while false or null get the continue_share label. Only the row whose index equals
         * selectedPosition shows progress; every other row hides it and restores the matching
         * label.
         */
        fun bind(shareGroupsFullInfo: SharingGroupResponse, i: Int) {
            if (shareGroupsFullInfo.sharingGroupObject?.isEnableShare == true) {
                binding.btnActive.setBackgroundResource(R.drawable.bg_stroke_white)
                binding.btnActive.text = ApplicationHolder.application.getString(R.string.pause)
                if (selectedPosition == i) {
                    binding.btnActive.showProgress {
                        buttonTextRes = R.string.pause
                        progressColor = Color.WHITE
                    }
                } else binding.btnActive.hideProgress(ApplicationHolder.application.getString(R.string.pause))
            } else {
                binding.btnActive.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2)
                binding.btnActive.text = ApplicationHolder.application.getString(R.string.continue_share)
                if (selectedPosition == i) {
                    binding.btnActive.showProgress {
                        buttonTextRes = R.string.continue_share
                        progressColor = Color.WHITE
                    }
                } else binding.btnActive.hideProgress(ApplicationHolder.application.getString(R.string.continue_share))
            }
            // A null group passes a null name to the text view.
            binding.tvName.text = shareGroupsFullInfo.group?.name
        }
    }

    interface OnShareGroupClickListener {
        fun onShareGroupClick(shareGroupsFullInfo: SharingGroupResponse)
    }

}
