/*
 * Inflates the automation navigation layout and hands the activity-scoped AddAutomationViewModel
 * the automation given as a JSON fragment argument. The view model is fetched in onRootCreated,
 * and initViews then decodes the argument and calls loadAutomation with the result.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.JsonHelper
import app.common.runSafely
import app.databinding.FragmentHostBinding
import app.ui.base2.BaseFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.bean.Automation
import com.torronex.lifi_home.R
import navigation.NavViewModel

class NavFragment : BaseFragment<NavViewModel>() {

    var addAutomationViewModel: AddAutomationViewModel? = null

    private var binding: FragmentHostBinding? = null

    override fun getViewModelClass(): Class<NavViewModel> = NavViewModel::class.java

    override fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View =
        DataBindingUtil.inflate<FragmentHostBinding>(
            inflater,
            R.layout.fragment_automation_nav,
            container,
            false,
        ).also {
            binding = it
        }.root

    override fun initArguments() {

    }

    override fun initViews() {
        runSafely {
            // A null or empty AUTOMATION_DATA string loads null. Otherwise Gson decodes it into an
            // Automation, and malformed JSON makes fromJson throw.
            val automationJson = arguments?.getString("AUTOMATION_DATA")
            if (!automationJson.isNullOrEmpty())
                addAutomationViewModel?.loadAutomation(JsonHelper.gson.fromJson(automationJson, Automation::class.java))
            else addAutomationViewModel?.loadAutomation(null)
        }
    }

    override fun observeData() {

    }

    override fun loadData() {

    }

    /**
     * addAutomationViewModel stays null until this runs, and the safe calls in initViews skip loading while it
     * is null.
     */
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Passing requireActivity scopes the view model to the host activity, so every
            // fragment of that activity gets this same AddAutomationViewModel instance.
            addAutomationViewModel = ViewModelProvider(requireActivity())[AddAutomationViewModel::class.java]
        }
    }
}
