/*
 * A BaseViewModel subclass that adds no state or behavior of its own.
 */
package app.base2

import app.ui.base2.BaseViewModel

class DefaultViewModel() : BaseViewModel() {

}
