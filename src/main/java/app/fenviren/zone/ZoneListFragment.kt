/*
 * Lists the zones of the currently selected device and lets the user rename or delete them.
 * initViews builds the adapter and connects edit taps to a name dialog and delete taps to a
 * confirmation sheet. onRootCreated binds to view models owned by the parent fragment. It forwards
 * device selections to the zone view model and pushes each emission of getZones into the adapter.
 * Renames and deletes only call the view model, and the list on screen changes only through that
 * observer.
 */
package app.fenviren.zone

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.runSafely
import app.dialog.ConfirmBottomSheet
import app.fenviren.nav.NavViewModel
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.torronex.bean.Zone
import com.torronex.lifi_home.R
import app.databinding.ListBinding as FragmentListZoneBinding
import dialog.EditNameDialog

class ZoneListFragment : BaseFragment<ZoneListViewModel>(), EventListener2 {
    lateinit var binding: FragmentListZoneBinding
    private var sceneViewModel: NavViewModel? = null
    private var deviceViewModel: app.fenviren.NavViewModel? = null
    private var zoneAdapter: ZoneAdapter? = null
    override fun getViewModelClass(): Class<ZoneListViewModel> {
        return ZoneListViewModel::class.java
    }

    override fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_list_zone, container, false)
        return binding.getRoot();
    }

    override fun initArguments() {

    }

    override fun loadData() {

    }

    override fun initViews() {
        runSafely {
            zoneAdapter = ZoneAdapter()
            zoneAdapter?.onEditClick = { zone ->

                val editNameDialog = EditNameDialog()
                editNameDialog.name = zone.name
                editNameDialog.listener = object : EditNameDialog.NameListener {
                    override fun onNameSaved(name: String) {
                        // 名称保存后的回调
                        zone.name = name
                        // This Zone is the same instance held in the adapter's list, so the new
                        // name is already set there. The row text only updates when the row is
                        // rebound.
                        viewModel.updateZone(zone);
                    }
                }
                editNameDialog.show(parentFragmentManager, "")
            }
            zoneAdapter?.onDeleteClick = { device ->
                requestZoneDelete(device)
            }
            binding.list.layoutManager = LinearLayoutManager(requireContext())
            binding.list.adapter = zoneAdapter

        }

    }

    private fun requestZoneDelete(zone: Zone) {
        runSafely {
            // 使用 ConfirmBottomSheet 展示删除确认
            val message: String =
                getString(
                    R.string.confirm_delete_zone,
                    if (zone.name.isNullOrEmpty()) zone.zoneAddress.toString() else zone.name
                )
            // The prompt uses the same fallback as the row label. A zone with an empty name is
            // named by its zoneAddress.
            val sheet = ConfirmBottomSheet(message, object : ConfirmBottomSheet.ConfirmListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onConfirm() {
                    // The adapter list is not touched here and changes only when getZones emits
                    // again.
                    viewModel.deleteZone(zone)

                }

                override fun cancel() { /* no-op */
                }
            })

            sheet.show(parentFragmentManager,"")

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {

            // Reassigns viewModel to the instance scoped to the parent fragment, so fragments
            // under the same parent share it.
            viewModel = ViewModelProvider(requireParentFragment()).get(getViewModelClass());

            sceneViewModel = ViewModelProvider(requireParentFragment())[NavViewModel::class.java]
            deviceViewModel =
                ViewModelProvider(requireParentFragment())[app.fenviren.NavViewModel::class.java]

            // 监听设备选择
            sceneViewModel?.selectedDevice?.observe(viewLifecycleOwner) { device ->
                viewModel.selectDevice(device!!)
            }
            // Both sources call the same selectDevice, so the source that emitted last decides
            // which device's zones are listed.
            deviceViewModel?.selectedDevice?.observe(viewLifecycleOwner) { device ->
                viewModel.selectDevice(device!!)
            }

            // 监听分组列表更新
            viewModel.getZones().observe(
                viewLifecycleOwner
            ) { update ->
                zoneAdapter?.zones = update
                // The whole list is replaced, so every row is rebound. This is also what shows a
                // renamed zone's new name.
                zoneAdapter?.notifyDataSetChanged()
            }


        }

    }

    override fun observeData() {
    }

    override fun onEvent(event: Any) {
        runSafely {
        }

    }


}
