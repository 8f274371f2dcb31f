package app.fenviren.zone

/**
 * The zone list's view model (ZoneListFragment, AddZoneDialogFragment) is ListZoneViewModel.
 */
typealias ZoneListViewModel = ListZoneViewModel
