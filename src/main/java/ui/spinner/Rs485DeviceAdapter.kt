/*
 * Shows DeviceKind values in a spinner, writing each value's displayName into the text1 TextView
 * of the given layout. Selected and drop-down rows come from the same bindView, which reuses
 * convertView and its tagged holder when one is supplied.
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
import scene.DeviceKind

class Rs485DeviceAdapter(
    context: Activity,
    private val layoutResId: Int,
    textViewResourceId: Int,
    list: List<DeviceKind>
) : ArrayAdapter<DeviceKind>(context, layoutResId, textViewResourceId, list) {
    /**
     * This is fetched again from the context on each inflation and is used only on that path.
     */
    private var inflater: LayoutInflater? = null

    private fun bindView(view: View?, position: Int): View {
        val item = getItem(position)
        val holder: Rs485DeviceViewHolder
        val row: View?
        if (view == null) {
            holder = Rs485DeviceViewHolder()
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater!!.inflate(layoutResId, null, false)
            // The layout must provide a TextView with id text1, or this cast throws.
            holder.textView = row!!.findViewById<View>(ViewIds.text1) as TextView
            row.tag = holder
        } else {
            holder = view.tag as Rs485DeviceViewHolder
            row = view
        }
        // If getItem returns null, the safe call leaves the text null, so the row shows empty.
        holder.textView?.text = item?.displayName
        return row
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    private class Rs485DeviceViewHolder {
        var textView: TextView? = null
    }
}
