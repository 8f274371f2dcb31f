package gethelpvm

import app.ui.base2.BaseViewModel

/**
 * The help page keeps no state; the page and the support number are the fragment's.
 */
class GetHelpViewModel : BaseViewModel()
