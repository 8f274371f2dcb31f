package welcome2vm

import app.ui.base2.BaseViewModel

/**
 * ViewModel of Welcome2Fragment, which only shows its layout.
 */
class Welcome2ViewModel : BaseViewModel()
