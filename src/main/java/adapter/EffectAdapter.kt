/*
 * Feeds a RecyclerView with a mixed list. EffectWrapper items become effect tiles, or the add tile
 * when flagged as add-more, and any other item becomes a header showing its toString().
 * getItemViewType picks the view type for each position, onCreateViewHolder inflates the matching
 * data-binding layout, and onBindViewHolder passes the item to its holder. Every click and menu
 * choice is forwarded to the one listener given to setListener; until it is set, these actions do
 * nothing.
 */
package adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EffectItemBinding
import app.databinding.IconItemBinding2
import app.databinding.ItemEffectListHeaderBinding
import app.util2.setOnSafeClickListener
import color.HsvColor
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.EffectWrapper
import com.torronex.lifi_home.R

/**
 * The effect grid of a group: section titles (String items, a full row), effect tiles (view type
 * 0) and the "add more" tile (view type 1). A tile shows the colours of the effect's steps; a long
 * press on an effect the user made offers edit and delete.
 */
class EffectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by setItems and read directly by position in the binding methods.
     */
    private var items: List<Any> = ArrayList()
    private var listener: EffectListener? = null

    fun setListener(listener: EffectListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<Any>) {
        items = list
        // Always a full refresh. No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /** The effects shown (not the titles). */
    fun getItems(): List<EffectWrapper> = items.filterIsInstance<EffectWrapper>().filter { !it.isAddMore }

    override fun getItemCount(): Int = items.size

    /**
     * isAddMore is tested first because the add tile is also an EffectWrapper.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is EffectWrapper && item.isAddMore -> TYPE_ADD_MORE
            item is EffectWrapper -> TYPE_EFFECT
            else -> TYPE_HEADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 or 1 is inflated as a header.
        return when (viewType) {
            TYPE_EFFECT -> EffectHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_effect, parent, false)
            )
            TYPE_ADD_MORE -> AddMoreHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_effect_add_more, parent, false)
            )
            else -> HeaderHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_effect_list_header, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add tile carries no data, so each bind only attaches its click.
        when (holder) {
            is EffectHolder -> holder.bind(items[position] as EffectWrapper)
            is AddMoreHolder -> holder.binding.root.setOnSafeClickListener { listener?.onAddEffect() }
            is HeaderHolder -> holder.bind(items[position].toString())
        }
    }

    inner class EffectHolder(val binding: EffectItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(wrapper: EffectWrapper) {
            binding.titleText.text = wrapper.effect.name
            binding.itemLayout.background = stepsBackground(wrapper)
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            binding.iconView.visibility = if (wrapper.effect.isActivated) View.VISIBLE else View.INVISIBLE
            binding.iconView.setImageResource(R.drawable.ic_check_done)
            binding.root.setOnSafeClickListener { listener?.onEffectSelected(wrapper) }
            // For built-in effects this returns false, so the long press is not consumed and no
            // menu appears.
            binding.root.setOnLongClickListener { view ->
                // The built-in effects can be played only.
                if (wrapper.effect.isDefault) return@setOnLongClickListener false
                val menu = PopupMenu(view.context, view)
                // The string ids also serve as the menu item ids, with edit first and delete
                // second.
                menu.menu.add(0, R.string.edit, 0, R.string.edit)
                menu.menu.add(0, R.string.delete, 1, R.string.delete)
                menu.setOnMenuItemClickListener {
                    // Any choice other than edit is treated as delete.
                    if (it.itemId == R.string.edit) listener?.onEffectEdit(wrapper.effect)
                    else listener?.onEffectDelete(wrapper.effect)
                    true
                }
                menu.show()
                true
            }
        }

        /** The step colours left to right, as the effect plays them. */
        private fun stepsBackground(wrapper: EffectWrapper): GradientDrawable {
            // Steps with lightMode 1 use the colour of their temperature (0 when null). All other
            // steps use HSV at full value, with a null hue or saturation taken as 0.
            val colors = wrapper.effectStepList.map {
                if (it.lightMode == 1) TempColorPicker.colorForTemperature(it.kTemp ?: 0, 100)
                else HsvColor(it.h ?: 0, it.s ?: 0, 255).toColor()
            }
            val drawable = GradientDrawable()
            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // With no steps, the tile gets the plain background colour, and one step gives a solid
            // fill. Two or more steps form a left-to-right gradient; for example, three steps give
            // three colour stops.
            when (colors.size) {
                0 -> drawable.setColor(binding.root.resources.getColor(R.color.global_bgr, null))
                1 -> drawable.setColor(colors[0])
                else -> drawable.colors = colors.toIntArray()
            }
            return drawable
        }
    }

    class AddMoreHolder(val binding: IconItemBinding2) : RecyclerView.ViewHolder(binding.root)

    class HeaderHolder(val binding: ItemEffectListHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String) {
            // The title view is looked up by id rather than through a field of the binding.
            binding.root.findViewById<TextView>(R.id.text1).text = title
        }
    }

    companion object {
        /**
         * The view-type codes returned by getItemViewType; any item that is not an effect gets the
         * header code 2.
         */
        const val TYPE_EFFECT = 0
        const val TYPE_ADD_MORE = 1
        const val TYPE_HEADER = 2
    }
}
