/*
 * Lists Location entries in a spinner by name, using the text1 TextView inside the provided row
 * layout. getView and getDropDownView share bindView, so a recycled convertView is rebound in
 * place and only a missing one causes inflation.
 */
package ui.spinner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.torronex.bean.Location
import com.torronex.lifi_home.R.id as ViewIds

class LocationAdapter(
    context: Activity,
    private val layoutResId: Int,
    textViewResourceId: Int,
    list: List<Location?>
) : ArrayAdapter<Location?>(context, layoutResId, textViewResourceId, list) {
    /**
     * This is fetched again from the context for each newly inflated row and holds no state
     * between calls.
     */
    private var inflater: LayoutInflater? = null

    private fun bindView(view: View?, position: Int): View {
        val item = getItem(position)
        val holder: LocationViewHolder
        val row: View?
        if (view == null) {
            holder = LocationViewHolder()
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater!!.inflate(layoutResId, null, false)
            holder.textView = row!!.findViewById<View>(ViewIds.text1) as TextView
            row.tag = holder
        } else {
            // The tag set when the row was first inflated gives back the cached TextView without
            // another lookup.
            holder = view.tag as LocationViewHolder
            row = view
        }
        // A null Location in the list throws NullPointerException at this assertion.
        holder.textView?.text = item!!.name
        return row
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    private class LocationViewHolder {
        var textView: TextView? = null
    }
}
