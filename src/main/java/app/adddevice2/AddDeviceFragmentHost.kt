package app.adddevice2

import app.ui.base2.BaseViewModel

/**
 * ViewModel of [AddDeviceFragment].
 */
class AddDeviceFragmentHost : BaseViewModel() {
}
