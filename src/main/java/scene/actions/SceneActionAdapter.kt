/*
 * Shows a mixed list in a RecyclerView, with Scene entries as scene rows and all other entries as
 * action rows read as ActionWrapper. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout and binding, and onBindViewHolder fills the text and wires the
 * buttons to the listener. The caller sets items and listener directly, and the adapter does not
 * notify itself of changes.
 */
package scene.actions

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.DeviceActionBaseBinding
import app.databinding.SceneItemBaseBinding
import app.util2.setOnSafeClickListener
import com.torronex.bean.ActionWrapper
import com.torronex.bean.Scene
import com.torronex.lifi_home.R

class SceneActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries that are not Scene are cast to ActionWrapper when bound, so each entry should be one
     * of those two types.
     */
    var items: MutableList<Any?> = mutableListOf()

    /**
     * Gets the edit and delete clicks; while it is null, clicks do nothing.
     */
    var listener: SceneActionCallback? = null

    override fun getItemCount(): Int = items.size

    // 0: scene row, 1: action row
    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a Scene, null included, gets type 1.
        return if (items[position] is Scene) return 0 else 1
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        runSafely {
            if (holder is SceneViewHolder) {
                val item = items[holder.adapterPosition] as Scene
                holder.bindScene(item)


                holder.binding.btnDelete.setOnSafeClickListener {
                    runSafely {
                        // The position is read again at click time, so the callback gets the item
                        // now at this row even if the list has shifted since binding.
                        listener?.onSceneDelete(items[holder.adapterPosition] as Scene)

                    }
                }
            } else if (holder is ActionViewHolder) {
                val item = items[holder.adapterPosition] as ActionWrapper

                holder.bindAction(item)

                holder.binding.btnDelete.setOnSafeClickListener {
                    runSafely {
                        listener?.onActionDelete(items[holder.adapterPosition] as ActionWrapper)

                    }
                }

                holder.binding.btnEdit.setOnSafeClickListener {
                    runSafely {
                        listener?.onActionEdit(items[holder.adapterPosition] as ActionWrapper)

                    }
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            // The cast only holds if the generated binding of this layout is SceneItemBaseBinding.
            val binding = DataBindingUtil
                .inflate<ViewDataBinding?>(
                    LayoutInflater.from(parent.context),
                    R.layout.layout_scene_item,
                    parent,
                    false
                ) as SceneItemBaseBinding
            SceneViewHolder(binding.root, binding)
        } else {
            val binding = DataBindingUtil.inflate<ViewDataBinding?>(
                LayoutInflater.from(parent.context),
                R.layout.layout_action_automation, parent, false
            ) as DeviceActionBaseBinding
            ActionViewHolder(binding.root, binding)
        }
    }


    class SceneViewHolder(private val view: View, val binding: SceneItemBaseBinding) :
        RecyclerView.ViewHolder(view) {

        fun bindScene(scene: Scene) {
            runSafely {

                binding.sceneName.text = scene.name
            }
        }
    }

    class ActionViewHolder(private val view: View, val binding: DeviceActionBaseBinding) :
        RecyclerView.ViewHolder(view) {

        fun bindAction(actionWrapper: ActionWrapper) {
            runSafely {
                // Only the first action names the row, e.g. device "Lamp": no zoneID gives "Lamp",
                // an empty zoneName with zoneAddress 3 gives "Lamp(zone3)", and zoneName "Kitchen"
                // gives "Lamp(Kitchen)".
                if (actionWrapper.zoneID.isNullOrEmpty()){
                    binding.deviceText.text = actionWrapper.actions[0].deviceName
                }else{
                    if (actionWrapper.actions[0].zoneName.isNullOrEmpty()){
                        binding.deviceText.text = actionWrapper.actions[0].deviceName+"(zone"+ actionWrapper.actions[0].zoneAddress+")"
                    }else{
                        binding.deviceText.text = actionWrapper.actions[0].deviceName+"(" + actionWrapper.actions[0].zoneName+")"
                    }
                }
            }
        }

    }
}
