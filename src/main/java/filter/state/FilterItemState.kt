/*
 * Holds a nullable name and label plus an enabled flag that defaults to false.
 */
package filter.state

import app.ui.base2.BaseViewModel

class FilterItemState : BaseViewModel() {
    var name: String? = null
    var label: String? = null
    var enabled: Boolean = false
}
