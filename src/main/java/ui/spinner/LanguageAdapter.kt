/*
 * Shows language strings in a spinner, writing each string unchanged into the text1 TextView of
 * the given layout. bindView serves both the selected view and the drop-down list, and it reuses
 * recycled rows through a view holder kept in their tag.
 */
package ui.spinner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.torronex.lifi_home.R.id as ViewIds

class LanguageAdapter(context: Activity, private val layoutResId: Int, textViewResourceId: Int, lang: List<String?>) :
    ArrayAdapter<String?>(context, layoutResId, textViewResourceId, lang) {
    private var inflater: LayoutInflater? = null

    private fun bindView(view: View?, position: Int): View {
        val item = getItem(position)
        val holder: LanguageViewHolder
        val row: View?
        if (view == null) {
            holder = LanguageViewHolder()
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The row is inflated without being attached, and the spinner adds the returned view
            // to its parent itself.
            row = inflater!!.inflate(layoutResId, null, false)
            holder.textView = row!!.findViewById<View>(ViewIds.text1) as TextView
            row.tag = holder
        } else {
            holder = view.tag as LanguageViewHolder
            row = view
        }
        // Entries must be non-null strings, because a null in lang throws here instead of showing
        // an empty row.
        holder.textView?.text = item!!
        return row
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    private class LanguageViewHolder {
        var textView: TextView? = null
    }
}
