/*
 * Declares a view model subclass of BaseViewModel that adds no members of its own.
 */
package cyrevia

import app.ui.base2.BaseViewModel

class CyreViaDevicePage : BaseViewModel()
