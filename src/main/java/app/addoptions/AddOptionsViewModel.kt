/*
 * Empty view model that gives the add-options sheet its required type.
 */
package app.addoptions

import app.ui.base2.BaseViewModel

class AddOptionsViewModel : BaseViewModel() {

}
