/*
 * Sets up the add-scene navigation screen and hands the scene to edit over to a view model shared
 * across the whole activity. onRootCreated fetches that AddSceneViewModel. initArguments finds the
 * NavController of the add-scene host. initViews turns the JSON "SCENE_DATA" argument into a
 * Scene, or passes null, and gives it to initData. The view model is reached through a null-safe
 * call, so if initViews runs before onRootCreated, initData is skipped.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.ui.base2.BaseFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.AddSceneViewModel
import com.torronex.bean.Scene
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.databinding.FragmentSlotBinding
import nav.NavViewModel

class NavFragment : BaseFragment<NavViewModel>() {

    private var binding: FragmentSlotBinding? = null
    var navController: NavController? = null
    /**
     * Comes from the activity's ViewModelProvider, so other fragments of the same activity share
     * this instance; null until onRootCreated runs.
     */
    private var addSceneViewModel: AddSceneViewModel? = null


    override fun getViewModelClass(): Class<NavViewModel> = NavViewModel::class.java


    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scene_nav, container, false)
        return binding!!.root
    }


    override fun loadData() {
    }


    override fun observeData() {
    }

    override fun initArguments() {
        runSafely {
            navController = Navigation.findNavController(
                requireActivity(),
                R.id.fragment_add_scene_host_fragment
            )
        }

    }

    override fun initViews() {
        runSafely {
            val scene = arguments?.getString("SCENE_DATA")
            // A missing argument and an empty string both lead to initData(null); any other text
            // is parsed with Gson into a Scene.
            if (!scene.isNullOrEmpty()) {
                val group = JsonHelper.gson.fromJson(scene, Scene::class.java)
                addSceneViewModel?.initData(group)
            } else {
                addSceneViewModel?.initData(null)
            }
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            addSceneViewModel = ViewModelProvider(requireActivity()).get(AddSceneViewModel::class.java)
        }
    }

}
