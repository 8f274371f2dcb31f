package viewmodel

import app.ui.base2.BaseViewModel

/**
 * ViewModel of the register scene's nav host (registerscene.nav.NavFragment), which binds nothing.
 */
class NavViewModel : BaseViewModel()
