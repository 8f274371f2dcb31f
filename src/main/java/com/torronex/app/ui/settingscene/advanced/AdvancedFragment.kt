/*
 * Builds the advanced settings screen: a language spinner backed by PrefsCache, two rows that
 * navigate to the Wi-Fi change and RaltaLor screens, and a back button. The data binding created
 * in createRootView is reused by the other hooks. The click handlers set in observeData call the
 * nav controller that initArguments looks up, so both must have run before any row is tapped.
 */
package com.torronex.app.ui.settingscene.advanced

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.evvovik.NumberPicker
import app.ui.base2.BaseFragment
import com.torronex.lifi_home.R
import app.common.PrefsCache
import app.common.runSafely
import app.databinding.SpinnerFormBinding2
import ui.spinner.LanguageAdapter
import app.util2.setOnSafeClickListener

class AdvancedFragment : BaseFragment<NumberPicker>() {
    private lateinit var controller: NavController
    lateinit var binding: SpinnerFormBinding2
    /**
     * List order is the contract with the listener below: index 0 saves "en" and index 1 saves
     * "vi".
     */
    private val languageOptions = listOf("English", "Tiếng Việt")

    private fun setupLanguageSpinner() {
        val adapter = LanguageAdapter(
            requireActivity(), R.layout.spinner_item, R.id.text1, languageOptions
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.selector.adapter = adapter
        // Any stored value other than "vi", including an unset one, shows English at index 0.
        if (PrefsCache.getInstance().language == "vi") {
            binding.selector.setSelection(1, false)
        } else {
            binding.selector.setSelection(0, false)
        }
        binding.selector.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Positions outside 0 and 1 change nothing, yet the toast below is still shown.
                when (position) {
                    0 -> PrefsCache.getInstance().setLanguage("en")
                    1 -> PrefsCache.getInstance().setLanguage("vi")
                }
                // Nothing here applies the new language to the current screen; the toast tells the
                // user it takes effect only after a restart.
                showLongToastRes(R.string.change_will_be_applied_after_restart_app)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    override fun getViewModelClass(): Class<NumberPicker> = NumberPicker::class.java

    override fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(container!!.context),
            R.layout.fragment_settingscene_advanced,
            container,
            false
        )
        val root = binding.root
        return root
    }

    override fun initArguments() {
        runSafely {
            // The controller belongs to the navigation host with this id in the activity, not to
            // this fragment's own view.
            controller = Navigation.findNavController(requireActivity(),
                R.id.fragment_advanced_host_fragment)
        }
    }

    override fun initViews() {
        setupLanguageSpinner()
    }

    override fun loadData() {
    }

    override fun observeData() {
        runSafely {
            binding.layoutChangeWifiMultiDevice.setOnSafeClickListener {
                runSafely {
                    controller.navigate(R.id.actionToChangeWifi)
                }
            }
            binding.layoutRaltaLor.setOnSafeClickListener {
                runSafely {
                    controller.navigate(R.id.actionToRaltaLor)
                }
            }
            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
        }
    }
}
