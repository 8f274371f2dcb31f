/*
 * An empty view model that fills the device options sheet's required type.
 */
package app.ralratia

import app.ui.base2.BaseViewModel

class DeviceMoreOptionViewModel : BaseViewModel() {

}
