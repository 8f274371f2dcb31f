/*
 * Open, memberless base class that the three payload body classes extend.
 */
package sharing

open class BaseBody
