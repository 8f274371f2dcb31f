/*
 * An empty open class, internal to the module, that subclasses may extend.
 */
package range

internal open class EmptyHolder
