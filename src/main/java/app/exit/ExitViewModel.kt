/*
 * Empty view model that gives ExitFragment its required type.
 */
package app.exit

import app.ui.base2.BaseViewModel

class ExitViewModel : BaseViewModel() {
}
