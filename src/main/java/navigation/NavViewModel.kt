package navigation

import app.ui.base2.BaseViewModel

/**
 * View model of a screen that only hosts a nested navigation graph; it keeps no state.
 */
class NavViewModel : BaseViewModel()
