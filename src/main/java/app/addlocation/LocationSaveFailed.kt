/*
 * Event reporting that saving the named location failed.
 */
package app.addlocation

class LocationSaveFailed(val locationName: String)
