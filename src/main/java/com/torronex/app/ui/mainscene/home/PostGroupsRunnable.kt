/*
 * Pushes a device list, group wrappers and online flag into the view model's LiveData, so it must
 * run on the main thread as setValue requires.
 */
package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Device
import com.torronex.bean.GroupWrapper

/**
 * Publishes the device list, the group wrappers and the online state.
 */
internal class PostGroupsRunnable(
    private val viewModel: HomeViewModel,
    private val deviceList: List<Device>,
    private val groups: ArrayList<GroupWrapper>,
    private val isOnline: Boolean,
) : Runnable {
    override fun run() {
        viewModel.getDeviceListLiveData().setValue(deviceList)
        viewModel.getGroupWrappers().setValue(groups)
        viewModel.getAnyOnline().setValue(isOnline)
    }
}
