/*
 * Displays a list of MotionState values in an ArrayAdapter, showing each item's getLabel() in
 * R.id.text1. getView and getDropDownView share bindView. bindView inflates a row only when no
 * recycled one is passed in, and caches the TextView in a ViewHolder kept in the row's tag.
 */
package app.sensoradapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.picksensor.MotionState
import com.torronex.lifi_home.R

class MotionValueAdapter(
    context: Activity, private val layoutId: Int,
    textViewResourceId: Int, list: List<MotionState>
) : ArrayAdapter<MotionState>(
    context,
    layoutId,
    textViewResourceId, list
) {
    private var inflater: LayoutInflater? = null

    /**
     * A recycled row must have been built here, because its tag is cast directly to ViewHolder.
     */
    private fun bindView(v: View?, position: Int): View {
        val pos = position
        val cat = getItem(pos)
        var view: View? = v
        val holder: ViewHolder
        if (view == null) {
            holder = ViewHolder()
            inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Passing a null root means the layout params of the XML root are ignored.
            view = inflater!!.inflate(layoutId, null, false)
            holder.textView = view.findViewById<View>(R.id.text1) as TextView
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        // If getItem returns null, the text is set to null and the row shows nothing.
        holder.textView?.text = cat?.getLabel()
        return view!!
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView, position)
    }

    private inner class ViewHolder {
        var textView: TextView? = null
    }
}
