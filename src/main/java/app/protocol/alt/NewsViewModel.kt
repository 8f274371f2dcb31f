/*
 * View model with no state or behavior beyond what BaseViewModel provides.
 */
package app.protocol.alt

import app.ui.base2.BaseViewModel

class NewsViewModel : BaseViewModel() {

}
