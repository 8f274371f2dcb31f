/*
 * Turns a list of SceneType values into labelled rows for a spinner-style list. Both the closed
 * view and the drop-down rows go through one builder, so they look the same. The label text comes
 * from string resources, not from the enum name.
 */
package app.mainscene

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.attrs.ApplicationHolder
import com.torronex.lifi_home.R

/**
 * Adapter showing the scene / automation choices,
 * reusing the row views through a view holder.
 */
class SceneTypeAdapter(context: Activity, private var layoutResource: Int, textViewResourceId: Int, objects: List<SceneType>)
    : ArrayAdapter<SceneType>(context, layoutResource, textViewResourceId, objects) {

    /**
     * Kept only between calls; it is fetched again each time a fresh row is inflated.
     */
    private var inflater: LayoutInflater? = null

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createOrReuseView(convertView, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createOrReuseView(convertView, position)
    }

    /**
     * Fills a row whose TextView has the id text1 in layoutResource. Scrolled-away rows come back
     * as convertView with their holder in tag.
     */
    private fun createOrReuseView(convertView: View?, position: Int): View {

        val step = getItem(position)

        val holder: ViewHolder
        var view: View

        // A new row is inflated, and its TextView lookup is stored in the tag so reused rows skip
        // findViewById.
        if (convertView == null) {
            holder = ViewHolder()

            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater!!.inflate(layoutResource, null, false)

            holder.textView = view.findViewById<View>(R.id.text1) as TextView

            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        // Only Automation gets the automation label; Scene, and a null item, both show the scene
        // string.
        if (step == SceneType.Automation) {
            holder.textView?.text = ApplicationHolder.application.applicationContext.getString(R.string.automation)
        } else {
            holder.textView?.text = ApplicationHolder.application.applicationContext.getString(R.string.scene)
        }
        return view
    }

    private inner class ViewHolder {
        var textView: TextView? = null
    }
}
