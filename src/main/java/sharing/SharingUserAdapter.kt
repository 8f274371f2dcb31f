/*
 * Shows ShareOwnerInfo users as RecyclerView rows, each with a green or red status icon and the
 * guest name. Rows are inflated through data binding, and tapping a row passes that user to the
 * optional listener. setData replaces the whole list and redraws every row.
 */
package sharing

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AvatarStatusBinding
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

class SharingUserAdapter : RecyclerView.Adapter<SharingUserAdapter.UserViewHolder>() {
    /**
     * This starts empty, so getItemCount returns 0 until setData is called.
     */
    private var users: List<ShareOwnerInfo> = ArrayList()
    var listener: OnUserClickListener? = null

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bindUser(users[position])
        holder.view.setOnSafeClickListener {
            // The position is read when the click happens, not captured at bind time, so the tap
            // still matches the right user after the list changes. NO_POSITION means the holder is
            // no longer bound, and the tap is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.onUserClick(
                users[pos]
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding: AvatarStatusBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_list_user_for_share,
            parent,
            false
        )
        return UserViewHolder(
            binding.root,
            binding
        )
    }

    override fun getItemCount(): Int {
        return users.size
    }

    class UserViewHolder(val view: View, private val binding: AvatarStatusBinding) :
        RecyclerView.ViewHolder(view) {
        fun bindUser(user: ShareOwnerInfo) {
            // A green icon means isEnableShare is true, and red covers every other case.
            if (user.isEnableShare) {
                binding.activeIcon.setImageResource(R.drawable.ic_circle_green)
            } else {
                binding.activeIcon.setImageResource(R.drawable.ic_circle_red)
            }
            binding.nameText.text = user.guestName
        }
    }

    interface OnUserClickListener {
        fun onUserClick(user: ShareOwnerInfo)
    }

    /**
     * No diff is computed, so notifyDataSetChanged rebinds every visible row, and the lint warning
     * about that is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(listUser: List<ShareOwnerInfo>) {
        users = listUser
        notifyDataSetChanged()
    }
}
