package viewmodel

import app.ui.base2.BaseViewModel

/**
 * The resources page keeps no state.
 */
class ResourceViewModel : BaseViewModel()
