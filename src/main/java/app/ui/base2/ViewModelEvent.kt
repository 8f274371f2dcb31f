package app.ui.base2

/**
 * What BaseViewModel.sendEvent hands to an EventListener2: any object.
 */
typealias ViewModelEvent = Any
