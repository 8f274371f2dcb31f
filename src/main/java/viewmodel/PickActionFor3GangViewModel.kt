package viewmodel

import app.ui.base2.BaseViewModel

/**
 * View model of the 3-gang action picker; the picked actions go to the activity-scoped view
 * models of the scene and automation screens.
 */
class PickActionFor3GangViewModel : BaseViewModel()
