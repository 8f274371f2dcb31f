/*
 * Lists Group entries in a spinner, showing each group's name in the text1 TextView of the
 * supplied layout. Both the closed view and the drop-down rows come from bindView, which reuses
 * convertView when one is given.
 */
package ui.spinner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.torronex.bean.Group
import com.torronex.lifi_home.R.id as ViewIds

class GroupAdapter(
    context: Activity,
    private val layoutResId: Int,
    textViewResourceId: Int,
    list: List<Group?>
) :
    ArrayAdapter<Group?>(context, layoutResId, textViewResourceId, list) {
    private var inflater: LayoutInflater? = null

    private fun bindView(view: View?, position: Int): View {
        val item = getItem(position)
        val holder: GroupViewHolder
        val row: View
        if (view == null) {
            holder = GroupViewHolder()
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // This branch runs only for a fresh row; the holder built here is stored in the row
            // tag, so later reuse skips findViewById.
            row = inflater!!.inflate(layoutResId, null, false)
            holder.textView = row.findViewById<View>(ViewIds.text1) as TextView
            row.tag = holder
        } else {
            // This assumes the recycled row was built by this adapter; any other tag type throws
            // ClassCastException.
            holder = view.tag as GroupViewHolder
            row = view
        }
        // Every entry must be non-null, because a null Group throws NullPointerException at this
        // assertion.
        holder.textView?.text = item!!.name
        return row
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    private class GroupViewHolder {
        var textView: TextView? = null
    }
}
