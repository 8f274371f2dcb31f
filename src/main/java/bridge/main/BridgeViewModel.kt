/*
 * Adds nothing to BaseViewModel, so all behavior comes from that base class.
 */
package bridge.main

import app.ui.base2.BaseViewModel

class BridgeViewModel : BaseViewModel() {
}
