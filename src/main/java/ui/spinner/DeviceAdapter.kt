/*
 * Shows Device entries in a spinner by writing each entry's name into the text1 TextView of the
 * given row layout. The closed spinner and its drop-down both go through bindView, so they render
 * rows the same way.
 */
package ui.spinner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.torronex.bean.Device
import com.torronex.lifi_home.R.id as ViewIds

class DeviceAdapter(context: Activity, private val layoutResId: Int, textViewResourceId: Int, list: List<Device?>) :
    ArrayAdapter<Device?>(context, layoutResId, textViewResourceId, list) {
    private var inflater: LayoutInflater? = null

    private fun bindView(view: View?, position: Int): View {
        val item = getItem(position)
        val holder: DeviceViewHolder
        val row: View?
        if (view == null) {
            holder = DeviceViewHolder()
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The row is inflated with no parent, and the layout must contain a TextView with id
            // text1, or the cast below throws.
            row = inflater!!.inflate(layoutResId, null, false)
            holder.textView = row!!.findViewById<View>(ViewIds.text1) as TextView
            row.tag = holder
        } else {
            // A recycled view must have come from this adapter, because its tag is cast back to
            // the holder.
            holder = view.tag as DeviceViewHolder
            row = view
        }
        // A null entry, such as position 1 of [a, null], leaves the row blank instead of throwing.
        holder.textView?.text = if (item != null) item.name else null
        return row
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    private class DeviceViewHolder {
        var textView: TextView? = null
    }
}
