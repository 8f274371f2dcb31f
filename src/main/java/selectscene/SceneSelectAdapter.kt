/*
 * Shows scenes as a checkbox list in a RecyclerView and lets the user toggle each one. A tap flips
 * the isSelected flag on the Scene object itself and redraws that row, so the selection lives in
 * the scenes list and not in the adapter. selectedScenes then filters that same list. Assigning a
 * new scenes list does not notify the adapter by itself.
 */
package selectscene

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.IconLabelBinding
import com.torronex.bean.Scene
import com.torronex.lifi_home.R

class SceneSelectAdapter : RecyclerView.Adapter<SceneSelectAdapter.SceneViewHolder>() {

    var scenes: List<Scene> = ArrayList()

    class SceneViewHolder(private val view: View, val binding: IconLabelBinding) :
        RecyclerView.ViewHolder(view) {

        // The icon follows scene.isSelected: the checked drawable when true, the empty box
        // otherwise. This runs again after each toggle through notifyItemChanged.
        fun bindScene(scene: Scene) {
            runSafely {
                binding.labelView.text = scene.name
                if (scene.isSelected) {
                    binding.iconView.setImageResource(R.drawable.ic_checked)
                } else {
                    binding.iconView.setImageResource(R.drawable.ic_check_box)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: SceneViewHolder, position: Int) {
        runSafely {
            holder.bindScene(scenes[position])

            holder.binding.root.setOnClickListener {
                runSafely {
                    // The position is read from adapterPosition at click time instead of the bound
                    // position, so the toggle reaches the correct scene after rows have moved.
                    scenes[holder.adapterPosition].isSelected =
                        !scenes[holder.adapterPosition].isSelected
                    notifyItemChanged(holder.adapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneViewHolder {
        val binding = DataBindingUtil.inflate<IconLabelBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_select_exist_scene, parent, false
        )
        val view = binding.root
        return SceneViewHolder(view, binding)
    }

    override fun getItemCount() = scenes.size

    /**
     * Rebuilt on every read and kept in list order; returns an empty list when nothing is
     * selected.
     */
    val selectedScenes: List<Scene>
        get() {
            val list= ArrayList<Scene>()
            for(scene in scenes){
                if(scene.isSelected){
                    list.add(scene)
                }
            }
            return list
        }


}
