package welcome3vm

import app.ui.base2.BaseViewModel

/**
 * ViewModel of Welcome3Fragment, which only shows its layout.
 */
class Welcome3ViewModel : BaseViewModel()
