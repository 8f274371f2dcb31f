/*
 * Stores one LoadingEventListener given to setOnLoadDoneListener; each later call replaces the
 * earlier listener.
 */
package app.loaddone

import app.ui.base2.BaseViewModel

class LoadDoneNotifier : BaseViewModel() {
    fun setOnLoadDoneListener(onLoadDoneListener: LoadingEventListener) {
        this.loadDoneListener = onLoadDoneListener
    }

    private var loadDoneListener: LoadingEventListener? = null
    fun onLoadDone(){

    }
}
