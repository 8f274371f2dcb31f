/*
 * A view model type that adds nothing to BaseViewModel's own behavior.
 */
package app.compat

import app.ui.base2.BaseViewModel

class AppScreen: BaseViewModel()
