package viewmodel

import app.ui.base2.BaseViewModel

/**
 * View model of the light action picker; the picked action goes to the activity-scoped view
 * models of the scene and automation screens.
 */
class PickActionForLightViewModel : BaseViewModel()
