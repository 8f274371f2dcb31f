/*
 * Event reporting that the named location was saved.
 */
package app.addlocation

class LocationSaved(val locationName: String)
