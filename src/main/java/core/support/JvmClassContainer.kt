/*
 * A declaration container that also exposes its backing Java Class.
 */
package core.support

import reflect.DeclarationContainer

interface JvmClassContainer : DeclarationContainer {
    val jClass: Class<*>
}
