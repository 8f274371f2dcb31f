/*
 * Declares a view model with no members beyond those of BaseViewModel.
 */
package app.common2

import app.ui.base2.BaseViewModel

class EmptyViewModel : BaseViewModel()
