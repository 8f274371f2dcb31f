package relay

import app.ui.base2.BaseViewModel

/**
 * View model of the 4-gang relay action picker; the picked actions go to the activity-scoped view
 * models of the scene and automation screens.
 */
class RelayViewModel : BaseViewModel()
