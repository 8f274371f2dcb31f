/*
 * Adds nothing to BaseViewModel; it only gives the colour bottom sheet a typed view model.
 */
package app.valmetra.color

import app.ui.base2.BaseViewModel

class ControlColorViewModel : BaseViewModel()
