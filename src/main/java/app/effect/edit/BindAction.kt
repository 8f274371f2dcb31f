/*
 * Turns one adapter position into a callable that fills the holder from the adapter's step list
 * and attaches its click, long-click and edit handlers. The handlers look the step up again by
 * bindingAdapterPosition when they fire, not by the captured position, so they act on whatever
 * step the row shows at that moment.
 */
package app.effect.edit

import android.view.View
import android.widget.CheckBox
import app.common.runSafely
import app.util2.setOnSafeClickListener

// Binds the step at the given position and wires the holder's click handlers.
internal class BindAction(
    private val viewHolder: EffectStepAdapter.ActionViewHolder,
    private val adapter: EffectStepAdapter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        bind()
    }

    /**
     * Copies the check box state into the step's isSelected flag, which getSelectedSteps later
     * filters on.
     */
    private fun onCheckClick(adapter: EffectStepAdapter, viewHolder: EffectStepAdapter.ActionViewHolder, view: View) {
        runSafely {
            val action = adapter.steps!![viewHolder.bindingAdapterPosition]
            action.isSelected = (view as CheckBox).isChecked
        }
    }

    /**
     * The listener is notified before the mode flag is set. Returning true consumes the long
     * press, so the row's plain click handler does not also run.
     */
    private fun onLongClick(adapter: EffectStepAdapter, view: View): Boolean {
        runSafely {
            adapter.listener?.onSelectionStarted()
            if (!adapter.isSelectionMode) {
                adapter.isSelectionMode = true
            }
        }
        return true
    }

    private fun onEditClickAction(adapter: EffectStepAdapter, viewHolder: EffectStepAdapter.ActionViewHolder, view: View) {
        runSafely {
            adapter.listener?.onEditClick(view, adapter.steps!![viewHolder.bindingAdapterPosition])
        }
    }

    /**
     * Reads the selection-mode flag at bind time.
     */
    fun bind() {
        val action = adapter.steps!![position]
        val selectionMode = adapter.isSelectionMode
        // The third argument is true only at the list's ends: with 5 steps, positions 0 and 4 pass
        // true and 1 to 3 pass false.
        viewHolder.bind(
            action,
            selectionMode,
            position == 0 || position == adapter.steps!!.size - 1
        )
        viewHolder.getSelectBox()?.setOnClickListener { onCheckClick(adapter, viewHolder, it) }
        viewHolder.getItemView().setOnClickListener { onEditClickAction(adapter, viewHolder, it) }
        viewHolder.getItemView().setOnLongClickListener { onLongClick(adapter, it) }
        viewHolder.getEditButton()?.setOnSafeClickListener {
            runSafely {
                adapter.listener?.onItemClick(adapter.steps!![viewHolder.bindingAdapterPosition])
            }
        }
    }
}
