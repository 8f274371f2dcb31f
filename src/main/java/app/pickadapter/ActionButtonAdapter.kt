/*
 * Lists SwitchAction items in a spinner or list, showing each item's displayName. getView and
 * getDropDownView both go through bindView, so the closed and open states look the same. bindView
 * reuses a recycled row when one is given. For a recycled row it takes the ViewHolder stored in
 * the row's tag instead of calling findViewById again. Otherwise it inflates layoutRes and tags
 * the new row with a fresh holder.
 */
package app.pickadapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.pickswitch.SwitchAction
import com.torronex.lifi_home.R

class ActionButtonAdapter(
    context: Activity,
    private val layoutRes: Int,
    textViewResourceId: Int,
    list: List<SwitchAction>
) : ArrayAdapter<SwitchAction>(context, layoutRes, textViewResourceId, list) {

    /**
     * This is fetched again on every new inflation and is read only inside bindView.
     */
    private var inflater: LayoutInflater? = null

    private class ViewHolder {
        var textView: TextView? = null
    }

    private fun bindView(convertView: View?, position: Int): View {
        val item = getItem(position)

        val view: View;
        val holder: ViewHolder;
        if (convertView == null) {
            holder = ViewHolder()
            this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null root, the row is not attached and no parent layout params are applied
            // here.
            view = inflater!!.inflate(layoutRes, null, false)
            // The layout must contain a TextView with id text1, or this cast fails.
            holder.textView = view.findViewById<View>(R.id.text1) as TextView
            view.tag = holder
        } else {
            view = convertView
            // This assumes convertView was made by this method, so its tag is a ViewHolder.
            holder = convertView.tag as ViewHolder
        }
        holder.textView?.let {
            // A null item leaves the row with null text.
            it.text = item?.displayName()
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = bindView(convertView, position)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = bindView(convertView, position)
        return view
    }
}
