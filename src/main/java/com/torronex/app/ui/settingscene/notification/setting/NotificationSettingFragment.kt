/*
 * Shows the notification settings list, a progress bar and a back button. initViews builds the
 * adapter, sends its change callbacks to the view model, attaches the adapter to the RecyclerView
 * and starts loading. onRootCreated observes the view model's configs and pushes each list into
 * the adapter. onEvent shows or hides the progress bar when the view model sends UiEvent values.
 * The observer reads the lateinit adapter, so initViews must have assigned it before configs emits
 * a value.
 */
package com.torronex.app.ui.settingscene.notification.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.torronex.lifi_home.R
import app.common.runSafely
import config.NotificationConfigItem
import app.databinding.ProgressListBinding
import app.ui.notification.NotificationConfigListener
import app.ui.notification.NotificationSettingsAdapter
import app.util2.setOnSafeClickListener

class NotificationSettingFragment : BaseFragment<NotificationSettingViewModel>(), EventListener2 {

    override fun getViewModelClass(): Class<NotificationSettingViewModel> {
        return NotificationSettingViewModel::class.java
    }

    lateinit var binding: ProgressListBinding
    lateinit var adapter: NotificationSettingsAdapter

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The inflater's context comes from container, so this requires a non-null container and
        // throws otherwise.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(container!!.context),
            R.layout.fragment_notification_setting, container, false
        )

        return (binding.root)
    }

    override fun initArguments() {

    }

    override fun initViews() {
        runSafely {
            adapter = NotificationSettingsAdapter()
            // Each toggle in the list is forwarded to the view model, which changes and saves the
            // stored configuration.
            adapter.listener = object : NotificationConfigListener{
                override fun onConfigChanged(notificationConfig: NotificationConfigItem) {
                    runSafely {
                        viewModel.updateNotificationConfig(notificationConfig)
                    }
                }
            }
            binding.recyclerList.adapter = adapter
            binding.recyclerList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.recyclerList.addItemDecoration(
                DividerItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL
                )
            )
            // Loading starts only after the adapter is attached, so the first configs value has a
            // list to fill.
            viewModel.loadData()
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // A null configs value is shown as an empty list, and the observer stops with the view
            // lifecycle.
            viewModel.configs.observe(viewLifecycleOwner) { configs ->
                adapter.updateConfigs(configs ?: ArrayList())
            }
        }
    }

    override fun loadData() {

    }

    override fun observeData() {
        runSafely {
            // The back button hands off to the activity's back handling rather than managing
            // fragments itself.
            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    override fun onEvent(event: Any) {
        runSafely {
            // The when has no else branch, so any event other than Show or Hide is silently
            // ignored.
            when (event) {
                UiEvent.Show -> {
                    showProgress()
                }

                UiEvent.Hide -> {
                    hideProgress()
                }
            }
        }
    }

    private fun hideProgress() {
        runSafely {
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun showProgress() {
        runSafely {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

}
