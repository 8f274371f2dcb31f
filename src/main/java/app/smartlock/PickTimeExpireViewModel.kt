/*
 * View model for the expiry picker sheet, adding nothing to BaseViewModel.
 */
package app.smartlock

import app.ui.base2.BaseViewModel

class PickTimeExpireViewModel : BaseViewModel()
