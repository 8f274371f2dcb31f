/*
 * Supplies ReverseButton items to a list or drop-down. The closed view and each drop-down row both
 * go through one routine. That routine inflates the given layout only when there is no row to
 * reuse, and caches the text1 label in a holder kept on the view's tag. It then writes the item's
 * label into that label.
 */
package com.torronex.app.ui.settingscene.advanced.raltalor.addreverseswitch

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.torronex.app.ui.settingscene.advanced.raltalor.addreverseswitch.AddRaltaLorFragment.ReverseButton
import com.torronex.lifi_home.R

class ReverseButtonAdapter(
    context: Activity, private val layoutResId: Int, i: Int, list: List<ReverseButton>
) : ArrayAdapter<ReverseButton>(
    context, layoutResId, i, list
) {
    private var inflater: LayoutInflater? = null
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createOrBindView(convertView, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createOrBindView(convertView, position)
    }

    /**
     * A null convertView means there is no row to recycle, so a new one is built. Otherwise the
     * holder is read back from the tag, which assumes every recycled view was made here.
     */
    private fun createOrBindView(convertView: View?, position: Int): View {
        val item = getItem(position)
        val viewHolder: ViewHolder
        val view: View
        if (convertView == null) {
            viewHolder = ViewHolder()
            inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            view = inflater!!.inflate(
                layoutResId, null, false
            )
            viewHolder.label = view.findViewById<View>(R.id.text1) as TextView
            view.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
            view = convertView
        }
        // A null item leaves the label text null.
        viewHolder.label?.text = item?.label
        return view
    }

    private inner class ViewHolder {
        var label: TextView? = null
    }
}
