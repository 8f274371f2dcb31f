/*
 * Shows a mixed list of section titles, effect tiles and an add tile, choosing a row layout from
 * each item's runtime type. Taps and long presses on rows are forwarded to the listener, each
 * wrapped in runSafely, and a long press opens an edit/delete menu. The list is replaced whole on
 * each submit.
 */
package qa

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.EffectItemBinding
import app.util2.setOnSafeClickListener
import com.torronex.bean.EffectWrapper
import com.torronex.lifi_home.R

/**
 * A light's effect list: section titles (String, a full row), effect tiles (one column, the
 * active one highlighted) and the "add" tile (an EffectWrapper with isAddMore).
 */
class EffectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any> = ArrayList()
    private var listener: EffectListener? = null

    fun setListener(listener: EffectListener?) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<Any>) {
        // The given list is kept as passed, not copied, and every row is redrawn.
        items = list
        notifyDataSetChanged()
    }

    /** The effect tiles, without titles and the "add" tile. */
    fun getWrappers(): List<EffectWrapper> = items.filterIsInstance<EffectWrapper>().filterNot { it.isAddMore }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Any non-wrapper is a title; a wrapper with isAddMore is the add tile, otherwise an
        // effect.
        return when {
            item !is EffectWrapper -> TYPE_TITLE
            item.isAddMore -> TYPE_ADD
            else -> TYPE_EFFECT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            TYPE_EFFECT -> R.layout.item_effect
            TYPE_ADD -> R.layout.item_effect_add_more
            else -> R.layout.item_effect_list_header
        }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layout, parent, false)
        return ItemHolder(binding)
    }

    class ItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (getItemViewType(position)) {
            // The title row shows the item's toString; if text1 is absent nothing is set.
            TYPE_TITLE -> holder.itemView.findViewById<TextView>(R.id.text1)?.text = item.toString()
            TYPE_ADD -> holder.itemView.setOnSafeClickListener { runSafely { listener?.onAddEffect() } }
            else -> bindEffect((holder as ItemHolder).binding as EffectItemBinding, item as EffectWrapper)
        }
    }

    private fun bindEffect(binding: EffectItemBinding, wrapper: EffectWrapper) {
        val view = binding.root
        binding.titleText.text = wrapper.effect.name
        // The active effect gets the orange background; inactive ones get the other.
        binding.itemLayout.setBackgroundResource(
            if (wrapper.effect.isActivated) R.drawable.bgr_selected_effect_rounded_rect_orange
            else R.drawable.bgr_selected_effect_rounded_rect_2
        )
        view.setOnSafeClickListener { runSafely { listener?.onActivate(wrapper) } }
        view.setOnLongClickListener {
            runSafely {
                PopupMenu(view.context, view).apply {
                    menu.add(R.string.edit).setOnMenuItemClickListener { listener?.onEdit(wrapper.effect); true }
                    menu.add(R.string.delete).setOnMenuItemClickListener { listener?.onDelete(wrapper.effect); true }
                }.show()
            }
            // Returning true consumes the long press, so the click handler does not also fire.
            true
        }
    }

    companion object {
        const val TYPE_EFFECT = 0
        const val TYPE_ADD = 1
        const val TYPE_TITLE = 2
    }
}
