/*
 * Shows a bottom-sheet settings panel for one group and sends each button to a child dialog or a
 * view-model call. setupUi decodes the group from the "GROUP_INFORMATION" JSON argument and gives
 * it to SettingViewModel through selectGroup. It then binds the view model's name, owner, info and
 * location values and loads the header image. Most buttons read viewModel.group only when clicked
 * and do nothing while it is null, so they depend on a group having been selected. onEvent turns
 * result states into toasts, and for SucceededState and FailedState it also hides the progress bar
 * that the image callbacks show before uploading.
 */
package app.groupsetting

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.attrs.ApplicationHolder
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import com.bumptech.glide.Glide
import com.torronex.bean.Group
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runInBackground
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ConfirmDialogBinding as FragmentGroupsceneSettingBinding
import app.deletegroup.DeleteGroupDialog
import dialog.EditNameDialog
import app.imagepick.PickImageFragment
import app.imagepick.PickResultListener
import app.movegroup.MoveGroupDialog
import app.update.UpdateListFragment
import app.util2.setOnSafeClickListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class GroupSettingFragment : BaseBottomSheetFragment<SettingViewModel>(), EventListener2 {
    /**
     * Assigned in createView; because it is lateinit, reading it before the view is inflated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentGroupsceneSettingBinding

    override fun getViewModelClass() = SettingViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_groupscene_setting, container, false)
        return binding.root
    }

    /**
     * Only wires listeners: each handler reads viewModel.group at click time, so the group that
     * setupUi selects is the one they act on.
     */
    override fun setupViews() = runSafely {
        binding.btnEditGroupName.setOnSafeClickListener {
            runSafely {
                viewModel.group?.let {
                    saveGroup(it)
                }
            }
        }
        binding.btnClose.setOnSafeClickListener {
            runSafely { dismiss() }
        }
        binding.btnChangeLocation.setOnSafeClickListener {
            runSafely {
                viewModel.group?.also {
                    run {
                        // The group is encoded with the same Gson instance and under the same
                        // "GROUP_INFORMATION" key that setupUi decodes in this fragment.
                        val movingDialog = MoveGroupDialog().apply {
                            arguments = bundleOf(
                                "GROUP_INFORMATION" to JsonHelper.gson.toJson(this@GroupSettingFragment.viewModel.group)
                            )
                        }
                        movingDialog.show(childFragmentManager, "")
                    }

                }
            }
        }
        binding.btnCheckUpdate.setOnSafeClickListener {
            runSafely {
                viewModel.group?.also {
                    // Only the device list is passed here; the null check on group just keeps the
                    // action disabled until a group is selected.
                    val updateDialog = UpdateListFragment().apply {
                        arguments = bundleOf(
                            "DeviceListInfo" to JsonHelper.gson.toJson(this@GroupSettingFragment.viewModel.devices)
                        )
                    }
                    updateDialog.show(childFragmentManager, "update group")
                }
            }
        }
        binding.btnDeleteGroup.setOnSafeClickListener {
            runSafely {
                viewModel.group?.also {
                    // The listener and the target group are both set inside apply, before show is
                    // called.
                    val deleteDialog = DeleteGroupDialog().apply {
                        listener = object : DeleteGroupDialog.DeleteGroupListener {
                            override fun onGroupDeleted() {
                                runSafely {
                                    // onGroupDeleted may be called off the UI thread, so the toast
                                    // and dismiss() are posted to the main looper, which runs them on
                                    // the UI thread.
                                    Handler(Looper.getMainLooper()).post {
                                        showLongToast(this@GroupSettingFragment.getString(R.string.delete_successfully))
                                        this@GroupSettingFragment.dismiss()
                                    }
                                }
                            }
                        }
                        group = it
                    }
                    deleteDialog.show(childFragmentManager, "")
                }
            }
        }
        binding.btnChangeImage.setOnSafeClickListener {
            runSafely {
                // Unlike the other buttons, this one does not check viewModel.group; both
                // callbacks below run the same steps, one for a picked URI and one for a ready
                // bitmap.
                val pickImageFragment = PickImageFragment().apply {
                    setResultListener(object : PickResultListener {
                        override fun onUriSelected(imageURI: Uri) {
                            runSafely {
                                // The picked image goes into the header at once, center-cropped
                                // and then rounded to the radius_normal dimension, before the
                                // upload starts; the progress bar stays visible until onEvent
                                // receives SucceededState or FailedState.
                                Glide.with(this@GroupSettingFragment.requireContext()).load(imageURI)
                                    .transform(CenterCrop(), RoundedCorners(this@GroupSettingFragment.requireContext().resources.getDimensionPixelSize(R.dimen.radius_normal)))
                                    .into(this@GroupSettingFragment.binding.headerIcon)
                                this@GroupSettingFragment.showProgress()
                                this@GroupSettingFragment.viewModel.uploadUri(imageURI)
                            }
                        }

                        override fun onBitmapReady(bitmap: Bitmap) {
                            runSafely {
                                Glide.with(this@GroupSettingFragment.requireContext()).load(bitmap)
                                    .transform(CenterCrop(), RoundedCorners(this@GroupSettingFragment.requireContext().resources.getDimensionPixelSize(R.dimen.radius_normal)))
                                    .into(this@GroupSettingFragment.binding.headerIcon)
                                this@GroupSettingFragment.showProgress()
                                this@GroupSettingFragment.viewModel.uploadBitmap(bitmap)
                            }
                        }
                    })
                }
                pickImageFragment.show(childFragmentManager, "")
            }
        }
    }

    override fun initArguments() {

    }

    /**
     * The argument group is decoded first so the bindings and visibility checks below read it;
     * with no argument, viewModel.group is left unchanged.
     */
    override fun setupUi() = runSafely {
        (arguments?.getString("GROUP_INFORMATION"))?.also {
            val group = JsonHelper.gson.fromJson(it, Group::class.java)
            viewModel.selectGroup(group)
        }
        binding.setMessage(viewModel.name)
        binding.setNegativeLabel(viewModel.owner)
        binding.setPositiveLabel(viewModel.info)
        binding.setTitle(viewModel.location)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // A default group can be neither moved nor deleted, so both buttons are hidden; the ==
        // true comparison sends a null group to the else branch, which only shows the move button.
        if (viewModel.group?.isDefault == true) {
            binding.btnChangeLocation.visibility = View.GONE
            binding.btnDeleteGroup.visibility = View.GONE
        } else {
            binding.btnChangeLocation.visibility = View.VISIBLE
        }
        val groupUri = viewModel.group?.imageUri
        // A null or empty imageUri shows the ic_bedroom drawable; if a non-empty URI fails to
        // load, error() falls back to the same drawable.
        if (groupUri.isNullOrEmpty()) {
            Glide.with(ApplicationHolder.application.applicationContext).load(R.drawable.ic_bedroom)
                .transform(CenterCrop(), RoundedCorners(ApplicationHolder.application.applicationContext.resources.getDimensionPixelSize(R.dimen.radius_normal)))
                .into(binding.headerIcon)
        } else {
            Glide.with(ApplicationHolder.application.applicationContext).load(viewModel.group?.imageUri).error(R.drawable.ic_bedroom)
                .transform(CenterCrop(), RoundedCorners(ApplicationHolder.application.applicationContext.resources.getDimensionPixelSize(R.dimen.radius_normal)))
                .into(binding.headerIcon)
        }
    }

    override fun observeData() {

    }

    /**
     * Opens the rename dialog prefilled with the current name and passes the saved name to
     * changeGroupName.
     */
    private fun saveGroup(group: Group) = runSafely {
        EditNameDialog().apply {
            name = group.name
            listener = object : EditNameDialog.NameListener {
                override fun onNameSaved(name: String) {
                    runSafely { this@GroupSettingFragment.viewModel.changeGroupName(name) }
                }
            }
        }.show(childFragmentManager, "")
    }

    /**
     * Events that match none of the four states are ignored, because the when has no else branch.
     */
    override fun onEvent(event: Any) = runSafely {
        when (event) {
            // The rename states only toast, since no progress bar is shown for a rename.
            NameSucceededState -> {
                showLongToast(getString(R.string.update_successfull))
            }
            NameFailedState -> {
                showLongToast(getString(R.string.common_retry_message))
            }
            // The upload states hide the progress bar before toasting, pairing with the
            // showProgress calls in the image-pick callbacks.
            SucceededState -> {
                hideProgress()
                showLongToast(getString(R.string.update_successfull))
            }
            FailedState -> {
                hideProgress()
                showLongToast(getString(R.string.common_retry_message))
            }
        }
    }

    /**
     * Changes only the progress bar's visibility; the upload callbacks call it right after the new
     * image is shown in the header.
     */
    fun showProgress() = runSafely {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() = runSafely {
        binding.progressBar.visibility = View.GONE
    }

    companion object
}
