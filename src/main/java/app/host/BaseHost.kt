/*
 * Declares a view model that adds no members to BaseViewModel.
 */
package app.host

import app.ui.base2.BaseViewModel

class BaseHost : BaseViewModel()
