/*
 * Holds no state and serves only as TemperatureControlFragment's declared view model type.
 */
package app.misatro

import app.ui.base2.BaseViewModel

class TemperatureControlViewModel : BaseViewModel() {

}
