package navigation

import app.ui.base2.BaseViewModel

/**
 * View model of a nav-host fragment (add-automation, notification settings); the hosted screens
 * keep their state in their own view models.
 */
class NavViewModel : BaseViewModel()
