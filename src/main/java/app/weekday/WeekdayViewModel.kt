/*
 * Adds no members of its own to BaseViewModel.
 */
package app.weekday

import app.ui.base2.BaseViewModel

class WeekdayViewModel : BaseViewModel() {
}
