package viewmodel

import app.ui.base2.BaseViewModel

/**
 * View model of the 1-gang and 2-gang action pickers; the picked actions go to the activity-scoped
 * view models of the scene and automation screens.
 */
class PickActionViewModel : BaseViewModel()
