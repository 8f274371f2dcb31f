/*
 * Renders InputType values in a spinner, showing each constant's getLabel text both in the closed
 * spinner and in its dropdown rows. getView and getDropDownView each inflate the layout passed as
 * layoutResId. They cache its R.id.text1 TextView in a ViewHolder stored as the view's tag and
 * reuse recycled views through that tag.
 */
package app.rs485.input

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.torronex.lifi_home.R

class InputTypeAdapter(context: Context, private val layoutResId: Int, textViewResourceId: Int, list: List<InputType>) :
        ArrayAdapter<InputType>(context, layoutResId, textViewResourceId, list) {
    private var inflater: LayoutInflater? =null
    private inner class ViewHolder{
        var textView: TextView? =null
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var converView = convertView
        var holder : ViewHolder
        // Only this branch creates views and tags them, so the cast in the else branch relies on
        // recycled views having come from this adapter.
        if (converView ==null ){
            holder = ViewHolder();
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            converView = inflater!!.inflate(layoutResId, null,false)
            val text1: TextView = converView.findViewById(R.id.text1)
            holder.textView = text1
            converView.tag = holder
        }else{
            holder = converView.tag as ViewHolder
        }

        val inputType = getItem(position)
        // Shows the localized label, not the enum name; getItem indexes the list given to the
        // constructor.
        holder.textView?.setText(inputType!!.getLabel())

        return converView
    }

    /**
     * Builds the closed spinner's view the same way getDropDownView builds dropdown rows.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var converView = convertView
        var  holder :ViewHolder
        if (converView ==null ){
            holder = ViewHolder();
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        converView = inflater!!.inflate(layoutResId, null,false)
            val text1: TextView = converView.findViewById(R.id.text1)
            holder.textView = text1
            converView.tag = holder
        }else{
            holder = converView.tag as ViewHolder
        }

        val inputType = getItem(position)
        holder.textView?.setText(inputType!!.getLabel())

        return converView
    }
}
