/*
 * An empty view model that supplies the type parameter for PeriodFragment's base class.
 */
package app.schedule

import app.ui.base2.BaseViewModel

class PeriodViewModel : BaseViewModel()
