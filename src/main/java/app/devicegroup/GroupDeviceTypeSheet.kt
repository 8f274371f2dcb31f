/*
 * A view model subclass that adds no members of its own.
 */
package app.devicegroup

import app.ui.base2.BaseViewModel

class GroupDeviceTypeSheet : BaseViewModel() {

}
