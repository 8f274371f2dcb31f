package nav

import app.ui.base2.BaseViewModel

/**
 * View model of the add-scene host; the scene being edited lives in the activity-scoped
 * AddSceneViewModel.
 */
class NavViewModel : BaseViewModel()
