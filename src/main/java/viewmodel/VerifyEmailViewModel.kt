package viewmodel

import app.ui.base2.BaseViewModel

/**
 * ViewModel of VerifyEmailFragment; the fragment sends its verify and resend requests through
 * DataManager itself.
 */
class VerifyEmailViewModel : BaseViewModel()
