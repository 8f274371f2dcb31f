/*
 * Shows a form that creates a group with a user-entered name under the location id passed in the
 * arguments. createRootView must run first because every later step uses binding, and initViews
 * sets locationId and binds the progress button before any click can use them. A create click
 * checks the name, switches the button to a progress state and builds a Group with a new id. On a
 * background thread it may then assign a mesh group address and passes the group to
 * DataManager.createGroup. Both callbacks post back to the main looper, show a toast and restore
 * the button, and only success navigates up.
 */
package com.torronex.app.ui.addgroup.addgroup

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.base2.BaseFragment
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.Group
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import app.common.generateUuid
import app.common.runInBackground
import app.common.runSafely
import app.common.showLongToast as showToast
import app.attrs.ApplicationHolder
import app.databinding.EditTextInputBinding
import androidx.navigation.Navigation
import app.base.SceneBase
import app.util2.setOnSafeClickListener

class AddGroupFragment : BaseFragment<SceneBase>(){


    companion object {}

    var locationId: String? = null
        private set

    private lateinit var binding: EditTextInputBinding

    /**
     * Returns the button to its create label and lets it be clicked again; both createGroup
     * callbacks call it.
     */
    private fun enableCreateButton() {
        runSafely {
            binding.btnAddGroup.hideProgress(getString(R.string.create_group))
            binding.btnAddGroup.isClickable = true
        }
    }
    /**
     * While a request is pending, the progress label and the disabled clicks stop a second tap
     * from creating another group.
     */
    private fun disableCreateButton() {
        runSafely {
            binding.btnAddGroup.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            binding.btnAddGroup.isClickable = false
        }
    }

    override fun getViewModelClass(): Class<SceneBase> {
        return SceneBase::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {

        binding = DataBindingUtil.inflate<EditTextInputBinding>(
            inflater,
            R.layout.fragment_addgroup_addgroup,
            container,
            false
        )

        return binding.root
    }

    override fun loadData() {

    }

    override fun observeData() {

        binding.btnBack.setOnSafeClickListener  {
            runSafely {
                hideKeyboard()
                requireActivity().onBackPressed()
            }
        }

        binding.btnAddGroup.setOnSafeClickListener {
            runSafely {

                hideKeyboard()

                val groupName = binding.inputField.text.toString().trim()

                // The name is trimmed first, so input made only of whitespace is rejected as well.
                if (groupName.isEmpty()) {
                    showLongToastRes(R.string.please_input_group_name)
                    return@runSafely
                }

                disableCreateButton()

                val grp = Group().apply {
                    name = groupName
                    locationID = locationId
                    isDefault = false

                    // Each click gets a new uuid, so repeated creations never reuse an id.
                    id = generateUuid()
                }

                // The mesh and storage work runs off the main thread, so each UI update below has
                // to be posted back to the main looper.
                runInBackground {

                    runSafely {

                        if (DataManager.getInstance().isMeshEnabled()) {

                            val meshInfo = ApplicationHolder.application.meshInfo

                            // The index is ORed into the 0xC000 range: an index of 3 gives 0xC003,
                            // and a null index gives 0xC000. Without mesh or meshInfo, meshAddress
                            // is left unset.
                            if (meshInfo != null) {

                                // Group mesh addresses live in the 0xC000 range
                                grp.meshAddress = (meshInfo.groupIndex ?: 0) or 0xC000

                                // The index is raised and saved before createGroup runs, so it is
                                // used up whether or not creation succeeds.
                                meshInfo.increaseGroupIndex()
                                DataManager.getInstance().saveMeshInfo(meshInfo)


                            }
                        }

                    }

                    runSafely {
                        DataManager.getInstance().createGroup(grp, {

                            Handler(Looper.getMainLooper()).post(Runnable {

                                // The callback can arrive after the fragment has been detached,
                                // and resolveString and requireActivity need an attached fragment.
                                if (!isAdded) return@Runnable

                                val message = String.format(
                                    resolveString(R.string.add_group_successfully), grp.name
                                )
                                showLongToast(message)
                                enableCreateButton()

                                // This returns to the previous destination of the activity's main
                                // host.
                                Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment).navigateUp()
                            })

                        }) { _ ->

                            Handler(Looper.getMainLooper()).post(Runnable {

                                if (!isAdded) return@Runnable

                                val message = String.format(resolveString(R.string.add_group_failed), grp.name)
                                showToast(message)
                                // On failure the fragment stays open, and the re-enabled button
                                // lets the user retry.
                                enableCreateButton()
                            })
                        }
                    }

                }

            }
        }

    }

    override fun initArguments() {

    }

    override fun initViews() {

        binding.lifecycleOwner = activity

        // A missing key gives an empty string, but a null arguments bundle leaves locationId null.
        locationId = arguments?.getString("LocationIDData", "")

        // This binding has to happen before the showProgress and hideProgress calls used by the
        // button helpers.
        bindProgressButton(binding.btnAddGroup)
        binding.btnAddGroup.attachTextChangeAnimator()
    }


}
