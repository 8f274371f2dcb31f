/*
 * Builds the scene list screen: it inflates the layout, creates a SceneAdapter and fills it from
 * the view model's scenes. initViews creates the lateinit adapter and asks the view model to load.
 * onRootCreated observes scenes and writes into that adapter, so initViews has to run before
 * scenes first emits. Run taps go to the view model. Edit taps navigate to the add-scene screen
 * with the scene as JSON. A ResetEvent redraws every row.
 */
package app.mainscene.scenelist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.JsonHelper
import app.common.runSafely
import app.databinding.RecyclerTextBinding2
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.torronex.bean.Scene
import com.torronex.lifi_home.R
import androidx.navigation.NavController
import androidx.navigation.Navigation

class SceneListFragment : BaseFragment<SceneListViewModel>(), EventListener2 {
    override fun getViewModelClass() = SceneListViewModel::class.java

    lateinit var binding: RecyclerTextBinding2

    lateinit var adapter: SceneAdapter

    var navController: NavController? = null

    override fun createRootView(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_scene_list, group, false
        )
        // Bindings here follow the activity's lifecycle, not the fragment view's.
        binding.lifecycleOwner = requireActivity()
        return binding.root
    }

    override fun loadData() {}

    override fun observeData() {}

    override fun initArguments() {
        runSafely {
            // Navigation controller of the main activity's host fragment
            navController = Navigation.findNavController(
                requireActivity(),
                R.id.main_activity_host_fragment
            )
        }
    }

    override fun initViews() {
        runSafely {
            adapter = SceneAdapter()
            adapter.listener = object : SceneListener {
                override fun onRun(scene: Scene) {
                    runSafely {
                        viewModel.runScene(scene)
                    }
                }

                override fun onEdit(scene: Scene) {
                    runSafely {
                        val bundle = Bundle()
                        // The target screen receives a serialized copy, so changes there do not
                        // touch this Scene object.
                        bundle.putString("SCENE_DATA", JsonHelper.gson.toJson(scene))
                        navController?.navigate(
                            R.id.actionHomeToAddSceneFragment,
                            bundle
                        )
                    }
                }
            }
            binding.list.adapter = adapter
            binding.list.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            viewModel.loadData()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            viewModel.scenes.observe(viewLifecycleOwner) {
                // Each emission replaces the whole list and redraws every row; no per-item diffing
                // is done.
                adapter.scenes = it
                adapter.notifyDataSetChanged()
                // Show the empty-state text when there are no scenes
                if (it.isEmpty()) {
                    binding.title.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                } else {
                    binding.title.visibility = View.GONE
                    binding.list.visibility = View.VISIBLE
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(event: Any) {
        runSafely {
            when (event) {
                SceneEvent.ResetEvent -> {
                    // This only redraws the rows, so each row shows whatever running flag its
                    // scene object holds at that moment.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
