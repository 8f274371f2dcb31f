package viewmodel

import app.ui.base2.BaseViewModel

/**
 * View model of the condition menu (EvvoVikFragment); the conditions themselves live in the
 * activity-scoped AddAutomationViewModel.
 */
class EvvoVikViewModel : BaseViewModel()
