/*
 * Empty view model that supplies the group picker sheet's required type parameter.
 */
package app.schedule

import app.ui.base2.BaseViewModel

class PickGroupViewModel : BaseViewModel() {

}
