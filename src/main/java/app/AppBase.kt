/*
 * View model subclass of BaseViewModel that adds no members of its own.
 */
package app

import app.ui.base2.BaseViewModel

class AppBase:BaseViewModel() {
}
