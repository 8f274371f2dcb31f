/*
 * Subclass of BaseViewModel that adds no members of its own.
 */
package app.ui.base

import app.ui.base2.BaseViewModel

class BaseSettingsViewModel: BaseViewModel() {
}
