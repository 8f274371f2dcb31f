/*
 * Shows each sharing owner as a labelled row with a green or red status dot and forwards row
 * clicks to a listener. The owners setter replaces the whole list and redraws every row. A click
 * handler looks up its owner by the holder's position at click time, not by the position captured
 * when the row was bound.
 */
package com.torronex.app.ui.valmetra

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torronex.lifi_home.R
import app.databinding.TwoIconLabelBinding
import sharing.ShareOwnerInfo
import app.util2.setOnSafeClickListener

class OwnerListAdapter : RecyclerView.Adapter<OwnerListAdapter.OwnerViewHolder>() {

    interface OnOwnerClickListener {
        fun onOwnerClick(owner: ShareOwnerInfo)
    }

    class OwnerViewHolder(
        val rootView: View,
        private val binding: TwoIconLabelBinding,
    ) : RecyclerView.ViewHolder(rootView) {
        fun bindOwner(owner: ShareOwnerInfo) {
            binding.labelView.text = owner.ownerName
            // Green marks owners with sharing enabled, and red marks those with it disabled.
            if (owner.isEnableShare) {
                binding.firstIcon.setImageResource(R.drawable.ic_circle_green)
            } else {
                binding.firstIcon.setImageResource(R.drawable.ic_circle_red)
            }
        }
    }

    var listener: OnOwnerClickListener? = null

    /**
     * Every assignment, even of the same list, redraws all rows because no diffing is done.
     */
    @SuppressLint("NotifyDataSetChanged")
    var owners: List<ShareOwnerInfo> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: OwnerViewHolder, position: Int) {
        holder.bindOwner(owners[position])
        holder.rootView.setOnSafeClickListener {
            val position = holder.bindingAdapterPosition
            // NO_POSITION means the holder no longer maps to an item, such as while it is being
            // removed, so the click is dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener?.onOwnerClick(owners[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OwnerViewHolder {
        val binding = DataBindingUtil
            .inflate<TwoIconLabelBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_owner_sharing,
                parent,
                false
            )
        return OwnerViewHolder(binding.root, binding)
    }

    override fun getItemCount(): Int {
        return owners.size
    }

}
