package welcome1vm

import app.ui.base2.BaseViewModel

/**
 * ViewModel of Welcome1Fragment, which only shows its layout.
 */
class Welcome1ViewModel : BaseViewModel()
