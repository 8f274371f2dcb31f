/*
 * Shows a list of lighting effects in which each row has a name, an animated preview picked by the
 * effect's mode, and delete and edit buttons. Assigning effects refreshes every row.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills it through EffectViewHolder.bind
 * and wires three click handlers to listener. A tap on a row stores selectedPosition and rebinds
 * all rows, so only that row draws the white stroke border. containerWidth is copied into each
 * preview when it is bound, so it should be set before rows bind.
 */
package app.effect2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.SwipeItemBinding as ItemEffectStripIcBinding
import app.effect.CandyCaneEffect
import app.effect.ChaseEffect
import app.effect.ChaseEffectView
import app.effect.ColorCycleEffect
import app.effect.ColorSweepEffect
import app.effect.FlickerEffect
import app.effect.LedStripView
import app.effect.RainbowEffect
import app.effect.RandomFlashReverseView
import app.effect.RandomFlashView
import app.effect.ReverseHsvFlashView
import app.effect.RunningLightsEffect
import app.effect.RunningSingleEffect
import app.effect.SparkleEffect
import app.effect.StripeView
import app.effect.SweepEffect
import app.effect.SweepView
import app.effect.TheaterChaseEffectView
import app.effect.TheaterChaseRainbowEffectView
import app.util2.setOnSafeClickListener
import com.torronex.bean.MelteTra
import com.torronex.lifi_home.R

class EffectAdapter(val context: Context) :
    RecyclerView.Adapter<EffectAdapter.EffectViewHolder>() {

    /**
     * A null list counts as empty. Any assignment, even of the same list, redraws every row.
     */
    var effects: List<MelteTra>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var listener: EffectActionListener? = null

    /**
     * Passed to each preview view on bind. Rows bound before this is set get 0.
     */
    var containerWidth: Int = 0
    /**
     * -1 matches no adapter position, so no row is highlighted until one is tapped.
     */
    var selectedPosition = -1

    inner class EffectViewHolder(private val rootView: View, val binding: ItemEffectStripIcBinding) :
        RecyclerView.ViewHolder(rootView) {

        /**
         * Rebuilds the preview on every bind, because a recycled row may have last shown a
         * different mode.
         */
        fun bind(effect: MelteTra, isSelected: Boolean) {
            binding.text.text = effect.name
            // Replace the previous preview with one matching the effect's mode
            binding.firstLayout.removeAllViewsInLayout()
            // Modes not listed here fall back to LedStripView, so an unknown mode still shows a
            // plain strip preview.
            val effectView = when (effect.mode) {
                LightEffect.SPARKLE.apiValue -> SparkleEffect(context, effect)
                LightEffect.RUNNING_SINGLE.apiValue -> RunningSingleEffect(context, effect)
                LightEffect.CANDY_CANE.apiValue -> CandyCaneEffect(context, effect)
                LightEffect.DANCE_6.apiValue -> FlickerEffect(context, effect)
                LightEffect.DANCE_5.apiValue -> SweepEffect(context, effect)
                LightEffect.DANCE_4.apiValue -> ChaseEffect(context, effect)
                LightEffect.DANCE_3.apiValue -> StripeView(context, effect)
                LightEffect.DANCE_2.apiValue -> SweepView(context, effect)
                LightEffect.DANCE_1.apiValue -> ChaseEffectView(context, effect)
                LightEffect.RAINBOW_LINEAR.apiValue -> RainbowEffect(context, effect)
                LightEffect.RAINBOW.apiValue -> ColorCycleEffect(context, effect)
                LightEffect.THEATER_CHASE.apiValue -> TheaterChaseEffectView(context, effect)
                LightEffect.THEATER_CHASE_RAINBOW.apiValue -> TheaterChaseRainbowEffectView(
                    context,
                    effect
                )

                LightEffect.COLOR_SWEEP.apiValue -> ColorSweepEffect(context, effect)
                LightEffect.COLOR_SWEEP_RANDOM.apiValue -> RandomFlashView(context, effect)
                LightEffect.COLOR_WIPE.apiValue -> ReverseHsvFlashView(context, effect)
                LightEffect.COLOR_WIPE_RANDOM.apiValue -> RandomFlashReverseView(context, effect)
                LightEffect.RUNNING_LIGHTS.apiValue -> RunningLightsEffect(context, effect)
                else -> LedStripView(context, effect)
            }
            effectView.containerWidth = containerWidth
            binding.firstLayout.addView(effectView)
            // Both branches are needed because a recycled row may still carry the border from a
            // selected item.
            if (isSelected) {
                binding.layoutRoot.setBackgroundResource(R.drawable.bg_stroke_white)
            } else {
                binding.layoutRoot.background = null
            }
        }
    }

    override fun getItemCount(): Int {
        return if (effects == null) {
            0
        } else {
            effects!!.size
        }
    }

    @SuppressLint("DiscouragedPrivateApi", "NotifyDataSetChanged")
    override fun onBindViewHolder(viewHolder: EffectViewHolder, position: Int) {
        // effects!! throws if the list is null. getItemCount returns 0 then, so this should only
        // run after a list is assigned.
        runSafely {
            val effect = effects!![position]
            viewHolder.bind(effect, position == selectedPosition)
            // Handlers read bindingAdapterPosition at click time rather than capturing position,
            // so they act on the item the row shows now.
            viewHolder.binding.layoutRoot.setOnSafeClickListener {
                runSafely {
                    listener?.onSelect(effects!![viewHolder.bindingAdapterPosition])
                    // The stored position is set after onSelect runs. The full refresh then clears
                    // the old highlight and draws the new one.
                    selectedPosition = viewHolder.bindingAdapterPosition
                    notifyDataSetChanged()
                }
            }
            viewHolder.binding.btnDeleteDevice.setOnSafeClickListener {
                runSafely {
                    listener?.onDelete(effects!![viewHolder.bindingAdapterPosition])
                }
            }
            viewHolder.binding.btnEditDevice.setOnSafeClickListener {
                runSafely {
                    listener?.onEdit(effects!![viewHolder.bindingAdapterPosition])
                }
            }
        }
    }

    /**
     * The view type argument is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): EffectViewHolder {
        var binding: ItemEffectStripIcBinding = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.item_effect_strip_ic,
            viewGroup,
            false
        )
        val view = binding.root
        return EffectViewHolder(view, binding)
    }


}
