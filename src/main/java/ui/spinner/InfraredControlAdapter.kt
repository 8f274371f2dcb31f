/*
 * Fills a spinner with InfraredDeviceType values, showing the text returned by each value's
 * label() in the text1 TextView of the given layout. getView and getDropDownView both delegate to
 * bindView, which inflates a row only when none is recycled and keeps the found TextView in the
 * row tag.
 */
package ui.spinner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.infrared.InfraredDeviceType
import com.torronex.lifi_home.R.id as ViewIds

/** Adapter for selecting infrared control device type. */
class InfraredControlAdapter(
    context: Activity,
    private val layoutResId: Int,
    textViewResourceId: Int,
    list: List<InfraredDeviceType>
) : ArrayAdapter<InfraredDeviceType>(context, layoutResId, textViewResourceId, list) {
    private var inflater: LayoutInflater? = null

    private fun bindView(view: View?, position: Int): View {
        val item = getItem(position)
        val holder: InfraredControlViewHolder
        // The if-expression yields either the newly inflated row or the recycled one, and it
        // assigns holder on both branches.
        val row =
            if (view == null) {
                holder = InfraredControlViewHolder()
                inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val result = inflater!!.inflate(layoutResId, null, false)
                // The layout must contain a TextView with id text1, or this cast fails.
                holder.textView = result.findViewById<View>(ViewIds.text1) as TextView
                result.tag = holder
                result
            } else {
                holder = view.tag as InfraredControlViewHolder
                view
            }
        // The result of getItem is asserted non-null, and label() is called again on every bind,
        // including for recycled rows.
        holder.textView?.text = item!!.label()
        return row
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    private class InfraredControlViewHolder {
        var textView: TextView? = null
    }
}
