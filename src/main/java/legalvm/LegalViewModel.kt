package legalvm

import app.ui.base2.BaseViewModel

/**
 * The legal pages keep no state; the shown document is the fragment's.
 */
class LegalViewModel : BaseViewModel()
