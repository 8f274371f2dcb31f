/*
 * A member-less singleton object visible only within this module.
 */
package core.support

internal object UnitValue
