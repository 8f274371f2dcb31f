/*
 * Shows a list of EffectStep items in a RecyclerView, with each row inflated from item_action and
 * filled by BindAction through ActionViewHolder.bind. The adapter holds the step list, the
 * listener and the selection-mode flag, and BindAction reads and writes these directly.
 * updateSteps and updateSelectionMode change that state and then redraw every row. Row widgets
 * (check box, change-type radios) write straight into the EffectStep objects, so whoever holds the
 * list sees those edits without any callback.
 */
package app.effect.edit

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import color.HsvColor
import app.common.formatDuration
import app.common.runSafely
import app.util.dpF
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.EffectStep
import com.torronex.lifi_home.R
import com.rilixtech.materialfancybutton.MaterialFancyButton

class EffectStepAdapter : RecyclerView.Adapter<EffectStepAdapter.ActionViewHolder>() {

    var steps: List<EffectStep>? = null
    var listener: ActionListener? = null
    var isSelectionMode: Boolean = false

    /**
     * Returns null when no list is set, and an empty list when no step has isSelected set to true.
     */
    fun getSelectedSteps(): List<EffectStep>? = steps?.filter { it.isSelected == true }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        // All binding and handler wiring is delegated to BindAction.
        runSafely(BindAction(holder, this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_action, parent, false)
        return ActionViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSteps(datas: List<EffectStep>?) = runSafely {
        this.steps = datas
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectionMode(isMode: Boolean) = runSafely {
        this.isSelectionMode = isMode
        if (!isMode)
            steps?.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    /**
     * A null list yields zero rows.
     */
    override fun getItemCount(): Int = steps?.size ?: 0

    interface ActionListener {
        fun onItemClick(action: EffectStep)
        fun onSelectionStarted()
        fun onEditClick(button: View, effectStep: EffectStep)
    }

    class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * View references are looked up again on every bind rather than once at construction. They
         * stay null if the layout lacks the id.
         */
        private var timeText: TextView? = null
        private var changeTypeToggle: ToggleButton? = null
        private var colorTypeArea: LinearLayout? = null
        private var linearRadio: RadioButton? = null
        private var immediateRadio: RadioButton? = null
        private var changeTypeGroup: RadioGroup? = null
        private var editButton: MaterialFancyButton? = null
        private var selectBox: CheckBox? = null
        private var colorView: TextView? = null

        /**
         * Only the checked state matters: checked shows the change-type area and unchecked removes
         * it from layout.
         */
        private fun onChangeTypeToggled(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                colorTypeArea?.visibility = View.VISIBLE
            } else {
                colorTypeArea?.visibility = View.GONE
            }
        }

        // 0 = change linearly, 1 = change immediately
        private fun setChangeType(effectStep: EffectStep, group: RadioGroup, checkedId: Int) {
            // Any id other than the two radio buttons leaves changeType as it was.
            when (checkedId) {
                R.id.change_linearly_rdbtn -> effectStep.changeType = 0
                R.id.change_imme_rdbtn -> effectStep.changeType = 1
            }
        }

        /**
         * The stroke width is 2f passed through dpF and truncated to an Int.
         */
        private fun createColorBackground(color: Int, strokeColor: Int): GradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            setColor(color)
            setStroke(2f.dpF.toInt(), strokeColor)
        }


        // isLast is true for the first and the last step; their check box stays hidden in selection mode
        fun bind(action: EffectStep, selectionMode: Boolean, isLast: Boolean) = itemView.run {
            timeText = findViewById(R.id.item_action_time)
            colorView = findViewById(R.id.item_action_color)
            changeTypeToggle = findViewById(R.id.item_action_change_type_icon)
            colorTypeArea = findViewById(R.id.color_type_area)
            linearRadio = findViewById(R.id.change_linearly_rdbtn)
            immediateRadio = findViewById(R.id.change_imme_rdbtn)
            changeTypeGroup = findViewById(R.id.change_color_rdgroup)
            editButton = findViewById(R.id.common_add_effect_edit_action_btn)
            selectBox = findViewById(R.id.item_group_device_select)

            // Holders are reused, so the toggle and area are reset on every bind. Otherwise a
            // recycled row would keep the previous row's expanded state.
            selectBox?.isChecked = action.isSelected
            changeTypeToggle?.isChecked = false
            colorTypeArea?.visibility = View.GONE
            changeTypeToggle?.setOnCheckedChangeListener { buttonView, isChecked ->
                onChangeTypeToggled(buttonView, isChecked)
            }

            // The old listener still holds the previously bound step. It is detached first so that
            // setting the radio below does not write this step's change type into that old step.
            changeTypeGroup?.setOnCheckedChangeListener(null)
            // Any changeType other than 0 checks the immediate radio.
            when (action.changeType) {
                0 -> linearRadio?.isChecked = true
                else -> immediateRadio?.isChecked = true
            }

            // light mode 0 uses the HSV color, any other mode the color temperature
            when (action.lightMode) {
                // The h, s and brightness values are truncated to Int before building the
                // HsvColor. Both branches draw a white ring.
                0 -> colorView?.background = createColorBackground(
                    HsvColor(action.h.toInt(), action.s.toInt(), action.brightness.toInt()).toColor(), Color.WHITE
                )

                else -> colorView?.background = createColorBackground(
                    TempColorPicker.colorForTemperature(action.kTemp.toInt(), action.brightness.toInt()), Color.WHITE
                )
            }
            // This listener is reattached only after the radio is set, and it captures the current
            // step.
            changeTypeGroup?.setOnCheckedChangeListener { group, checkedId ->
                setChangeType(action, group, checkedId)
            }

            // tmpTime is converted to Long before formatting.
            timeText?.text = formatDuration(action.tmpTime.toLong())

            // INVISIBLE keeps the box's space so end rows stay aligned, while GONE outside
            // selection mode removes it. For example, with three steps in selection mode only the
            // middle row shows a box.
            if (selectionMode) {
                if (isLast)
                    selectBox?.visibility = View.INVISIBLE
                else
                    selectBox?.visibility = View.VISIBLE
            } else {
                selectBox?.visibility = View.GONE
            }
        }

        /**
         * Returns null until bind has run at least once.
         */
        fun getSelectBox(): CheckBox? = selectBox

        fun getEditButton(): MaterialFancyButton? = editButton

        fun getItemView(): View = itemView
    }
}
