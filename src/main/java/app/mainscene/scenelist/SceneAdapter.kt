/*
 * Shows scenes in a RecyclerView, one row per scene with its name, its action count and either a
 * play button or a progress bar. The owner sets scenes and listener. Tapping play marks that scene
 * running, redraws its row and calls onRun. Tapping the row calls onEdit. Row state lives in each
 * Scene's running flag, and nothing here sets it back to false.
 */
package app.mainscene.scenelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.ProgressItemBinding
import app.util2.setOnSafeClickListener
import com.torronex.bean.Scene
import com.torronex.lifi_home.R

class SceneAdapter : RecyclerView.Adapter<SceneAdapter.SceneViewHolder>() {

    /**
     * Assigning a new list does not redraw anything, so the caller must notify the adapter
     * afterwards, as SceneListFragment does.
     */
    var scenes: List<Scene> = ArrayList()
    var listener: SceneListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneViewHolder {
        val binding = DataBindingUtil.inflate<ProgressItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_scene_list, parent, false
        )
        return SceneViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: SceneViewHolder, position: Int) {
        runSafely {
            holder.bindScene(scenes[holder.adapterPosition])
            // Handlers read holder.adapterPosition when the click happens rather than capturing
            // position at bind time, so a row that moved since binding still maps to its current
            // scene.
            holder.binding.ivPlay.setOnSafeClickListener {
                runSafely {
                    // Mark the scene as running so the row shows its progress state
                    scenes[holder.adapterPosition].running = true
                    notifyItemChanged(holder.adapterPosition)
                    listener?.onRun(scenes[holder.adapterPosition])
                }
            }
            holder.root.setOnSafeClickListener {
                runSafely {
                    listener?.onEdit(scenes[holder.adapterPosition])
                }
            }
        }
    }

    override fun getItemCount(): Int = scenes.size

    class SceneViewHolder(val root: View, val binding: ProgressItemBinding) :
        RecyclerView.ViewHolder(root) {
        fun bindScene(scene: Scene) {
            runSafely {
                binding.subtitleText.text = scene.name
                // A null actions list gives the text "null", because toString on a null Int?
                // returns that string. A list of three actions gives "3".
                binding.titleText.text =
                    ApplicationHolder.application.applicationContext.getString(
                        R.string.action_count,
                        scene.actions?.size.toString()
                    )
                // A running scene shows progress instead of the play button
                if (scene.running) {
                    binding.progressBar.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps both views' space reserved, so the row
                    // layout does not shift when the state flips.
                    binding.ivPlay.visibility = View.INVISIBLE
                } else {
                    binding.progressBar.visibility = View.INVISIBLE
                    binding.ivPlay.visibility = View.VISIBLE
                }
            }
        }
    }
}
