/*
 * An empty view model that supplies the type parameter for ScheduleRepeatFragment's base class.
 */
package app.schedule

import app.ui.base2.BaseViewModel

class RepeatViewModel : BaseViewModel() {

}
