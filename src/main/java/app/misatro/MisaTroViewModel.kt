/*
 * Empty BaseViewModel subclass serving as MisaTroFragment's typed view model.
 */
package app.misatro

import app.ui.base2.BaseViewModel

class MisaTroViewModel : BaseViewModel() {
}
