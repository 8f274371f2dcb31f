/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package app.evvovik

import app.ui.base2.BaseViewModel

class NumberPicker: BaseViewModel()
