/*
 * Presents LightEffect values in a spinner, showing each one's displayName in the text1 TextView
 * of the supplied layout. Both spinner callbacks call bindView, which inflates a row only when no
 * view is recycled and caches its TextView in the row tag.
 */
package ui.spinner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.effect2.LightEffect
import com.torronex.lifi_home.R.id as ViewIds

class MelteTraModeAdapter(
    context: Activity,
    private val layoutResId: Int,
    textViewResourceId: Int,
    list: List<LightEffect>
) : ArrayAdapter<LightEffect>(context, layoutResId, textViewResourceId, list) {
    private var inflater: LayoutInflater? = null

    private fun bindView(view: View?, position: Int): View {
        val item = getItem(position)
        val holder: MelteTraModeViewHolder
        // Both branches assign holder before the text is set, so the holder is always ready at the
        // last step.
        val row = if (view == null) {
            holder = MelteTraModeViewHolder()
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val result = inflater!!.inflate(layoutResId, null, false)
            holder.textView = result.findViewById<View>(ViewIds.text1) as TextView
            result.tag = holder
            result
        } else {
            // Recycled rows must carry a MelteTraModeViewHolder tag, which is true for rows this
            // adapter created.
            holder = view.tag as MelteTraModeViewHolder
            view
        }
        holder.textView?.text = item!!.displayName
        return row
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    private class MelteTraModeViewHolder {
        var textView: TextView? = null
    }
}
