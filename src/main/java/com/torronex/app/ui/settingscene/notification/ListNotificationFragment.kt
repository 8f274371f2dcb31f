/*
 * Shows stored notifications in a vertical list with dividers, plus a back button and a button
 * that opens notification settings. initViews builds the adapter and asks
 * ListNotificationViewModel to load data, and onRootCreated feeds each LiveData update into
 * NotificationAdapter. The view model's ShowLoading and HideLoading events arrive through onEvent
 * and toggle the loading bar. initArguments looks up the NavController that the config button
 * uses.
 */
package com.torronex.app.ui.settingscene.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.torronex.lifi_home.R
import app.common.runSafely as safe
import app.databinding.RecyclerScreenBinding
import notification.NotificationAdapter
import app.util2.setOnSafeClickListener

class ListNotificationFragment : BaseFragment<ListNotificationViewModel>(), EventListener2 {
    lateinit var binding: RecyclerScreenBinding
    var navController: NavController? = null
    /**
     * Lateinit, so initViews must assign it before the notifications observer delivers its first
     * list, or reading it throws.
     */
    lateinit var adapter: NotificationAdapter
    override fun getViewModelClass(): Class<ListNotificationViewModel> =
        ListNotificationViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View{
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(container!!.context),
            R.layout.fragment_list_notification,
            container,
            false
        )
        return binding.root
    }
    private fun showLoading(){
        safe {
            binding.loadingBar.visibility = View.VISIBLE}
    }
    private fun hideLoading(){
        safe {
            binding.loadingBar.visibility = View.GONE
        }
    }
    override fun loadData(){
        safe {
                binding.btnBack.setOnSafeClickListener {
                    safe {
                        requireActivity().onBackPressed()
                    }
                }
                binding.btnConfig.setOnSafeClickListener {
                    safe {
                        // If initArguments found no controller, navController stays null and this
                        // click does nothing.
                        navController?.navigate(R.id.actionToNotificationSettingFragment)
                    }
                }
        }
    }
    override fun observeData(){
    }
    override fun initArguments(){
        safe {
            safe {
                // Looks up the controller hosted by the activity's notification fragment
                // container, not one owned by this fragment.
                navController = Navigation.findNavController(
                    requireActivity(),
                    R.id.fragment_notification_host_fragment
                )
            }
        }
    }
    override fun initViews(){
        safe {
            adapter = NotificationAdapter()
            binding.itemList.adapter = adapter
            binding.itemList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.itemList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

            // Starts the load after the adapter is attached, so the result lands in a list that is
            // ready to show it.
            viewModel.loadData()
        }
    }


    override fun onRootCreated() {
        super.onRootCreated()
        safe {
            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed while the
            // view model keeps its data.
            viewModel.notifications.observe(viewLifecycleOwner) { notifications ->
                safe {
                    adapter.updateNotifications(notifications)
                }
            }
        }
    }
    override fun onEvent(event: Any) {
        safe {
            // Events are matched by equality against the singleton objects, and any other event is
            // ignored.
            if (event == NotificationEvent.ShowLoading) {
                showLoading()
            } else if (event == NotificationEvent.HideLoading) {
                hideLoading()
            }
        }
    }
}
