/*
 * Shows each string of the list in a spinner row, setting it unchanged as the text of the text1
 * TextView in the given layout. bindView backs both getView and getDropDownView, inflating only
 * when convertView is null and caching the TextView in the row tag.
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

class WifiAdapter(
    context: Activity,
    private val layoutResId: Int,
    textViewResourceId: Int,
    list: List<String?>
) :
    ArrayAdapter<String?>(context, layoutResId, textViewResourceId, list) {
    private var inflater: LayoutInflater? = null

    private fun bindView(view: View?, position: Int): View {
        val item = getItem(position)
        val holder: WifiViewHolder
        val row: View
        if (view == null) {
            holder = WifiViewHolder()
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The row is inflated with a null parent and attachToRoot false, so the caller
            // attaches the returned row.
            row = inflater!!.inflate(layoutResId, null, false)
            holder.textView = row.findViewById<View>(ViewIds.text1) as TextView
            row.tag = holder
        } else {
            holder = view.tag as WifiViewHolder
            row = view
        }
        // A null string in the list throws NullPointerException here instead of showing an empty
        // row.
        holder.textView?.text = item!!
        return row
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    private class WifiViewHolder {
        var textView: TextView? = null
    }
}
