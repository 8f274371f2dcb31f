/*
 * Curtain action view model that adds nothing to BaseViewModel.
 */
package app.protocol.legacy

import app.ui.base2.BaseViewModel

class PickActionForCurtainViewModel : BaseViewModel() {

}
