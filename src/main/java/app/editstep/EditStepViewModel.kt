/*
 * Empty view model that the fragment names in getViewModelClass.
 */
package app.editstep

import app.ui.base2.BaseViewModel

class EditStepViewModel : BaseViewModel() {
}
